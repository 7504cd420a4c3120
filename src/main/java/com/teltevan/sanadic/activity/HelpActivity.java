/*
 * Shows the help screen with an up button and the shared dictionary menu, and returns the user to
 * DictionaryActivity from both the up button and the back key.
 */
package com.teltevan.sanadic.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.teltevan.sanadic.R;
import com.teltevan.sanadic.database.AppHelper;

public class HelpActivity extends ActionBarActivity{
	
	private SharedPreferences preferences;
	
	private AppHelper appHelper;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help_activity_layout);
		
		appHelper = new AppHelper(HelpActivity.this);
		preferences = getSharedPreferences("myPreferences", MODE_PRIVATE);
		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setIcon(R.drawable.ic_launcher_home); 
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.dictionary, menu);
		// The shared menu resource holds flashcard items that are hidden here; buy is hidden only
		// when the "premium" preference is true, and that preference defaults to false.
		menu.findItem(R.id.action_flashcardhelp).setVisible(false);
		menu.findItem(R.id.action_flashcard).setVisible(false);
		if(preferences.getBoolean("premium", false))
			menu.findItem(R.id.action_buy).setVisible(false);
		return true;
	}
	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {			
		switch (item.getItemId()) {
		    case R.id.action_setting:
		    	startActivity(new Intent(HelpActivity.this, SettingActivity.class));
				appHelper.overridePageTransition(1);
		        return true;
		    case R.id.action_download:
		    	startActivity(new Intent(HelpActivity.this, DownloadListDicActivity.class));
				appHelper.overridePageTransition(1);
		        return true;
		    case R.id.action_buy:
		    	startActivity(new Intent(HelpActivity.this, BuyActivity.class));
				appHelper.overridePageTransition(1);
		        return true;
		    // Up reopens DictionaryActivity: CLEAR_TOP removes the activities above an existing
		    // instance in its task, and this screen then finishes.
		    case android.R.id.home:
		    	Intent intent = new Intent(HelpActivity.this, DictionaryActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TOP);
		    	startActivity(intent);
		    	finish();
		    	appHelper.overridePageTransition(1);
		        return true;
	        
	        default:
	        	return super.onOptionsItemSelected(item);            	
		}			
	}
	
	
	@Override
	public void onBackPressed() {
		// The default back handling runs first and finishes this activity; DictionaryActivity is
		// still started afterwards with the same flags as the up button.
		super.onBackPressed();
		Intent intent = new Intent(HelpActivity.this, DictionaryActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TOP);
    	startActivity(intent);
    	finish();
    	appHelper.overridePageTransition(1);
	}
	
}
