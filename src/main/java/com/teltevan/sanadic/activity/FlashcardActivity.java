/*
 * Hosts the flashcard screens as pages of a ViewPager tied to action-bar tabs. Tabs are created
 * from tabTitles in order, and selecting one moves the pager to the page at that tab's position. A
 * page-change listener given this activity receives swipes between pages. The starting page comes
 * from the "tabnum" intent extra.
 */
package com.teltevan.sanadic.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.teltevan.sanadic.R;
import com.teltevan.sanadic.adapter.FlashcardPagerAdapter;
import com.teltevan.sanadic.database.AppHelper;
import com.teltevan.sanadic.database.DictionaryDatabase;

public class FlashcardActivity extends ActionBarActivity implements
		ActionBar.TabListener {

	/**
	 * One tab is created per title, and the array order fixes each tab's position and so the page
	 * it selects.
	 */
	private String[] tabTitles = { "فلش کارت", "گروه ها", "جستجو" };
	private FlashcardPagerAdapter pagerAdapter;
	private ViewPager pager;
	ActionBar actionBar;
	private int initialTab;
	private AppHelper appHelper;
	private SharedPreferences prefs;
	private DictionaryDatabase dbHelper;

	@Override
	public void onTabSelected(ActionBar.Tab tab,
			FragmentTransaction ft) {
		// Relies on tab position i selecting pager page i.
		pager.setCurrentItem(tab.getPosition());
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab,
			FragmentTransaction ft) {
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab,
			FragmentTransaction ft) {
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		Intent intent = new Intent(this, DictionaryActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		this.finish();
		appHelper.overridePageTransition(1);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_flashcard);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setIcon(R.drawable.ic_launcher_home);

		prefs = getSharedPreferences("myPreferences",
				MODE_PRIVATE);

		appHelper = new AppHelper(this);
		dbHelper = new DictionaryDatabase(this);

		// Falls back to 0 when the launching intent carries no "tabnum" extra.
		this.initialTab = this.getIntent().getIntExtra(
				"tabnum", 0);

		// Sets the flag to true on every creation. commit writes it synchronously before the
		// screen is built.
		prefs.edit()
				.putBoolean("firstInsertToFlashcard", true).commit();

		pager = (ViewPager) this.findViewById(R.id.pager);
		actionBar = getSupportActionBar();

		pagerAdapter = new FlashcardPagerAdapter(getSupportFragmentManager());
		// The adapter is set before any tab or page is selected, so setCurrentItem below has pages
		// to move to.
		pager.setAdapter(pagerAdapter);
		// tab navigation mode
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

		for (String tabName : tabTitles) {
			actionBar
					.addTab(actionBar.newTab().setText(tabName).setTabListener(this));
		}
		
		pager.setOnPageChangeListener(new FlashcardPageChangeListener(this));

		// Only 1 and 2 select their own page. Any other value, such as 0 or 5, opens page 0.
		if (initialTab == 1){
			pager.setCurrentItem(1);
		}
		else if (initialTab == 2){
			pager.setCurrentItem(2);
		}
		else
			pager.setCurrentItem(0);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.dictionary, menu);
		// Only the flashcard entry is hidden here, so the help entry stays visible. Buy is hidden
		// for premium users as on the other screens.
		menu.findItem(R.id.action_flashcard).setVisible(false);
		if (prefs.getBoolean("premium", false))
			menu.findItem(R.id.action_buy).setVisible(false);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean processed = true;
		Intent intent;
		switch (item.getItemId()) {
		case R.id.action_flashcardhelp:
			intent = new Intent(this, FlashCardHelp.class);
			startActivity(intent);
			appHelper.overridePageTransition(1);
			break;
		case R.id.action_flashcard:
			intent = new Intent(this, ReadFlashCardActivity.class);
			startActivity(intent);
			appHelper.overridePageTransition(1);
			break;
		case R.id.action_buy:
			intent = new Intent(this, BuyActivity.class);
			startActivity(intent);
			appHelper.overridePageTransition(1);
			break;
		case R.id.action_download:
			intent = new Intent(this, DownloadListDicActivity.class);
			startActivity(intent);
			appHelper.overridePageTransition(1);
			break;
		case R.id.action_setting:
			intent = new Intent(this, SettingActivity.class);
			startActivity(intent);
			appHelper.overridePageTransition(1);
			break;
		// Up returns to DictionaryActivity with CLEAR_TOP and finishes, the same as back.
		case android.R.id.home:
			intent = new Intent(this, DictionaryActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			this.finish();
			appHelper.overridePageTransition(1);
			break;
		default:
			processed = super.onOptionsItemSelected(item);
		}

		return processed;
	}

}
