/*
 * Shows a comparison screen whose promotional parts depend on flags in the "myPreferences" store:
 * "premium" hides a table row and the buy menu item, "premium" or "onlyPremium3" hides the deals
 * image, note, rate button and day count, and "star" hides the rate button whenever the screen
 * resumes. The "goBackActivity" extra is read once in onCreate and chooses where both Back and the
 * action-bar home button lead. The value 2 returns to DictionaryActivity; any other value,
 * including the default 1 when the extra is absent, returns to BuyActivity. Clicks on the buy and
 * rate buttons go to listener classes built with this activity.
 */
package com.teltevan.sanadic.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import com.teltevan.sanadic.R;
import com.teltevan.sanadic.database.AppHelper;

public class CompairActivity extends ActionBarActivity {

	private ImageView dealsImage;
	private TextView noteText, expireText;
	private Button starButton;
	private SharedPreferences prefs;
	AppHelper premiumManager;
	/**
	 * Copied from the "goBackActivity" extra in onCreate; only the value 2 is treated differently
	 * from the rest.
	 */
	private int goBackActivity;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Same two branches as the home case in onOptionsItemSelected. CLEAR_TOP with NEW_TASK
		// brings the target activity forward and clears activities above it, and this activity
		// then finishes.
		if (goBackActivity == 2) {
			Intent intent = new Intent(this, DictionaryActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			finish();
			premiumManager.overridePageTransition(1);
		} else {
			Intent intent = new Intent(this, BuyActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			finish();
			premiumManager.overridePageTransition(1);
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_compair);
		// Must be built before the getDaysRemaining call below and before any navigation, since
		// both use it.
		premiumManager = new AppHelper(this);
		// Read here, in onCreateOptionsMenu and in onResume, so it must be assigned before the
		// options menu is built.
		prefs = getSharedPreferences("myPreferences", Context.MODE_PRIVATE);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setIcon(R.drawable.ic_launcher_home);

		Intent i = getIntent();
		// Defaults to 1 when the caller did not add the extra, which sends the user to BuyActivity
		// on leaving.
		goBackActivity = i.getIntExtra("goBackActivity", 1);

		if (prefs.getBoolean("premium", false)) {
			TableRow trow = (TableRow) findViewById(R.id.tableRow8);
			trow.setVisibility(View.GONE);
		}

		dealsImage = (ImageView) findViewById(R.id.image_deals_in_bazaar);
		noteText = (TextView) findViewById(R.id.tv_note);
		starButton = (Button) findViewById(R.id.btn_go_star);
		expireText = (TextView) findViewById(R.id.tv_day_expire);
		// If getDaysRemaining throws, the day count is hidden with INVISIBLE, which keeps its
		// layout space.
		try {
			expireText.setText(premiumManager.getDaysRemaining() + " روز دیگر");
		} catch (Exception e) {
			expireText.setVisibility(View.INVISIBLE);
		}

		// Runs after the day-count block, so for premium or onlyPremium3 users GONE replaces
		// whatever text or INVISIBLE state that block left.
		if (prefs.getBoolean("premium", false)
				|| prefs.getBoolean("onlyPremium3", false)) {
			dealsImage.setVisibility(View.GONE);
			noteText.setVisibility(View.GONE);
			starButton.setVisibility(View.GONE);
			expireText.setVisibility(View.GONE);

		}

		Button buyButton = (Button) findViewById(R.id.btn_buy);
		buyButton.setOnClickListener(new CompairBuyOpenListener(this));

		starButton.setOnClickListener(new CompairRateListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.dictionary, menu);
		// The shared dictionary menu is reused; flashcard, download, settings and help are hidden,
		// leaving buy, and buy is hidden too when "premium" is set.
		MenuItem flash = menu.findItem(R.id.action_flashcard);
		flash.setVisible(false);
		MenuItem down = menu.findItem(R.id.action_download);
		down.setVisible(false);
		MenuItem setting = menu.findItem(R.id.action_setting);
		setting.setVisible(false);
		MenuItem help = menu.findItem(R.id.action_flashcardhelp);
		help.setVisible(false);
		if (prefs.getBoolean("premium", false)) {
			MenuItem mi = menu.findItem(R.id.action_buy);
			mi.setVisible(false);
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// True for handled items; unknown ids fall through to the superclass result.
		boolean result = true;

		switch (item.getItemId()) {
		case R.id.action_download:
			startActivity(new Intent(this, DownloadListDicActivity.class));
			premiumManager.overridePageTransition(1);
			break;
		case R.id.action_setting:
			startActivity(new Intent(this, SettingActivity.class));
			premiumManager.overridePageTransition(1);
			break;
		case R.id.action_buy:
			startActivity(new Intent(this, BuyActivity.class));
			premiumManager.overridePageTransition(1);
			break;
		case android.R.id.home:
			if (goBackActivity == 2) {
				Intent intent = new Intent(this, DictionaryActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				finish();
				premiumManager.overridePageTransition(1);
			} else {
				Intent intent = new Intent(this, BuyActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				finish();
				premiumManager.overridePageTransition(1);
			}
			break;
		default:
			result = super.onOptionsItemSelected(item);
			break;
		}

		return result;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Checked on every resume rather than once in onCreate, so a "star" flag set elsewhere
		// takes effect when the user comes back. The lookup returns the same button held in
		// starButton.
		if (prefs.getBoolean("star", false)) {
			Button star = (Button) findViewById(R.id.btn_go_star);
			star.setVisibility(View.GONE);
		}
	}
}
