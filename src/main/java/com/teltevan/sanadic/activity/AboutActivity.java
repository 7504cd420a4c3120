/*
 * Sets up the about layout and action bar with an up arrow, wires the buy button to
 * AboutBuyClickListener, and closes the screen when the home item is tapped.
 */
package com.teltevan.sanadic.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.widget.Button;

import com.teltevan.sanadic.R;
import com.teltevan.sanadic.database.AppHelper;

/**
 * About screen with a button to the buy screen.
 */
public class AboutActivity extends ActionBarActivity {

	AppHelper appHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_activity_layout);
		appHelper = new AppHelper(this);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setIcon(R.drawable.ic_launcher_home);

		Button buyButton = (Button) findViewById(R.id.btn_buy);
		buyButton.setOnClickListener(new AboutBuyClickListener(this));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only the home item is handled here, with true marking it consumed; AppHelper plays page
		// transition 1 after finish. Every other item goes to the superclass.
		if (item.getItemId() == android.R.id.home) {
			finish();
			appHelper.overridePageTransition(1);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
