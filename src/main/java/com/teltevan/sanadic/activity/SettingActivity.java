/*
 * Shows the settings as pages of a ViewPager fed by TabPagerAdapter, with a swipe hint on the
 * first visit only. onCreate sets up the action bar, opens the preferences, shows the hint if it
 * has not been seen yet, and then builds the pager. Both the up button and the back key lead to
 * DictionaryActivity.
 */
package com.teltevan.sanadic.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.teltevan.sanadic.R;
import com.teltevan.sanadic.adapter.TabPagerAdapter;
import com.teltevan.sanadic.database.AppHelper;
import com.teltevan.sanadic.database.DictionaryDatabase;

public class SettingActivity extends ActionBarActivity {
	
	private DictionaryDatabase dbManager;
	AppHelper appHelper;
	
	private TabPagerAdapter settingPagerAdapter;
	private ViewPager settingPager;
	private Button hideTipButton;
	
	RelativeLayout swipeHelpLayout;
	SharedPreferences preferences;
	
	/**
	 * This must run after setContentView because it looks up the pager in the layout. The adapter
	 * gets the application context rather than this activity, and the first page is selected.
	 */
	private void setupPager(){
		settingPager = (ViewPager) findViewById(R.id.pager_show_setting);
		settingPagerAdapter = new TabPagerAdapter(getApplicationContext(), getSupportFragmentManager());
		settingPager.setAdapter(settingPagerAdapter);
		settingPager.setCurrentItem(0);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_activity_layout);
		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setIcon(R.drawable.ic_launcher_home);
		
		dbManager = new DictionaryDatabase(this);
		appHelper = new AppHelper(SettingActivity.this);
		preferences = getSharedPreferences("myPreferences", MODE_PRIVATE);
		
		hideTipButton = (Button) findViewById(R.id.btn_hidden);
		swipeHelpLayout = (RelativeLayout) findViewById(R.id.show_swip_help);
		// The "swiprRight" flag is set as soon as the hint is shown, not when it is dismissed, so
		// the hint appears on the first visit only. commit() writes synchronously, so the flag is
		// stored before onCreate continues.
		if(!preferences.getBoolean("swiprRight", false)){
			swipeHelpLayout.setVisibility(View.VISIBLE);
			preferences.edit().putBoolean("swiprRight", true).commit();
		}
		
		// The dismiss listener is attached on every visit, even when the hint stays hidden.
		hideTipButton.setOnClickListener(new SwipeTipDismissListener(SettingActivity.this));
		
		setupPager();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.dictionary, menu);
		// Flashcard help, settings and flashcard are hidden here; buy is hidden only when the
		// "premium" preference is true.
		menu.findItem(R.id.action_flashcardhelp).setVisible(false);
		menu.findItem(R.id.action_setting).setVisible(false);
		menu.findItem(R.id.action_flashcard).setVisible(false);
		if(preferences.getBoolean("premium", false))
			menu.findItem(R.id.action_buy).setVisible(false);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {	
		switch (item.getItemId()) {
		    
		    case R.id.action_setting:
		    	startActivity(new Intent(SettingActivity.this, SettingActivity.class));
				appHelper.overridePageTransition(1);
		        return true;
		    case R.id.action_download:
		    	startActivity(new Intent(SettingActivity.this, DownloadListDicActivity.class));
				appHelper.overridePageTransition(1);
		        return true;
		    case R.id.action_buy:
		    	startActivity(new Intent(SettingActivity.this, BuyActivity.class));
				appHelper.overridePageTransition(1);
		        return true;
		    case android.R.id.home:
		    	// Up reopens DictionaryActivity with CLEAR_TOP, so the activities above an
		    	// existing instance are removed, and this screen finishes.
		    	Intent intent = new Intent(SettingActivity.this, DictionaryActivity.class);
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
		super.onBackPressed();
		// The default back handling runs first, and DictionaryActivity is then also started, just
		// as for the up button.
		Intent intent = new Intent(SettingActivity.this, DictionaryActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TOP);
    	startActivity(intent);
    	finish();
    	appHelper.overridePageTransition(1);
	}
	
}
