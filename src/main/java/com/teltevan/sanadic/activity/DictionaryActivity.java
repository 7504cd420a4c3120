/*
 * Hosts the main dictionary screen: a navigation drawer whose rows come from three parallel
 * resource arrays, and a SearchFragment placed in frame_container for row 0, while other rows open
 * activities. On a launch that finds "featuresShow6" absent or true, it stores false and shows a
 * dialog of new features with close and compare buttons. The ActionBarDrawerToggle ties the drawer
 * to the action bar; it is created in onCreate and then used by onPostCreate,
 * onConfigurationChanged and onOptionsItemSelected. Menu item visibility depends on the "premium"
 * flag and, before each display, on whether the drawer is open.
 */
package com.teltevan.sanadic.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.teltevan.sanadic.R;
import com.teltevan.sanadic.adapter.DrawerListAdapter;
import com.teltevan.sanadic.database.AppHelper;
import com.teltevan.sanadic.database.DictionaryDatabase;
import com.teltevan.sanadic.model.DrawerItem;

import java.util.ArrayList;

public class DictionaryActivity extends ActionBarActivity {
	SharedPreferences prefs;
	Dialog featuresDialog;
	AppHelper appHelper;
	private DictionaryDatabase dbHelper;
	
	// Vars for Drawer
	private ListView drawerList;
	private DrawerLayout drawerLayout;
	private DrawerListAdapter drawerAdapter;
	private ActionBarDrawerToggle drawerToggle;
	/**
	 * Raw list of DrawerItem rows, filled in onCreate and handed to the drawer adapter.
	 */
	private ArrayList navItemList;
	private TypedArray navIcons;
	private TypedArray navColors;
	private String[] navItems;
	
	protected boolean enabled = true;
	protected Object title = "";

	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
        // Forwards the change so the toggle can refresh its drawer indicator for the new
        // configuration.
        drawerToggle.onConfigurationChanged(newConfig);
	}
	
	/**
	 * Only hides: with the drawer open four action items go invisible; with it closed nothing is
	 * changed, so items keep the visibility they last had.
	 */
	private void hideOptionsMenuItems(Menu menu, boolean isDrawerOpen){
		if (isDrawerOpen) {
			menu.findItem(R.id.action_setting).setVisible(false);
			menu.findItem(R.id.action_download).setVisible(false);
			menu.findItem(R.id.action_buy).setVisible(false);
			menu.findItem(R.id.action_flashcard).setVisible(false);
		}
	}
	
	@SuppressLint({ "DefaultLocale", "NewApi" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dictionary);
		
		prefs = getSharedPreferences("myPreferences", Context.MODE_PRIVATE);
		appHelper = new AppHelper(this);
	    dbHelper = new DictionaryDatabase(this);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setIcon(R.drawable.ic_launcher_home);

		// The default true makes the dialog appear when the key has never been written. The flag
		// is committed as false before the dialog is built, so later launches skip it even if this
		// one closes while the dialog is open.
		if (prefs.getBoolean("featuresShow6", true)) {
			prefs.edit().putBoolean("featuresShow6", false).commit();
			featuresDialog = new Dialog(this);

			// requestWindowFeature has to run before setContentView below. Any exception here is
			// ignored, and the dialog still gets its content and is shown.
			try {
				featuresDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				featuresDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			} catch (Exception e) {
			}
			featuresDialog.setContentView(R.layout.new_features_dialog_layout);
			ImageView btnClose = (ImageView) featuresDialog.findViewById(R.id.btn_close);
			TextView newFeaturesText = (TextView) featuresDialog.findViewById(R.id.tv_new_features);
			// Lets the feature text scroll inside its own TextView.
			newFeaturesText.setMovementMethod(new ScrollingMovementMethod());
			
			Button btnGoCompair = (Button) featuresDialog.findViewById(R.id.btn_go_compair);
			btnGoCompair.setOnClickListener(new GoCompairClickListener(this));

			btnClose.setOnClickListener(new DictionaryDialogCloseListener(this));
			featuresDialog.show();

		}
		
		// load slide menu items
		navItems = getResources().getStringArray(R.array.nav_drawer_items);
		// nav drawer icons from resources
		navIcons = getResources().obtainTypedArray(R.array.nav_drawer_icons);
		// Colors are read by the same index as names and icons, so the three arrays must stay
		// aligned when rows are added or reordered.
		navColors = getResources().obtainTypedArray(R.array.nav_drawer_colors);

		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		drawerList = (ListView) findViewById(R.id.list_slidermenu);

		navItemList = new ArrayList();

		// Adding Drawer items to the list
		drawerList.setOnItemClickListener(new DrawerItemClickListener(this));
		// nav_drawer_items, nav_drawer_icons and nav_drawer_colors must each hold at least eight
		// entries, aligned by index. Only row 0 carries a counter, which is the favorites count as
		// text. A missing resource id yields -1.
		navItemList.add(new DrawerItem(navItems[0], navIcons.getResourceId(0, -1), navColors.getResourceId(0, -1), true, String.valueOf(dbHelper.countFavorites())));
		
		navItemList.add(new DrawerItem(navItems[1], navIcons.getResourceId(1, -1), navColors.getResourceId(1, -1)));
		navItemList.add(new DrawerItem(navItems[2], navIcons.getResourceId(2, -1), navColors.getResourceId(2, -1)));
		navItemList.add(new DrawerItem(navItems[3], navIcons.getResourceId(3, -1), navColors.getResourceId(3, -1)));
		navItemList.add(new DrawerItem(navItems[4], navIcons.getResourceId(4, -1), navColors.getResourceId(4, -1)));
		navItemList.add(new DrawerItem(navItems[5], navIcons.getResourceId(5, -1), navColors.getResourceId(5, -1)));
		navItemList.add(new DrawerItem(navItems[6], navIcons.getResourceId(6, -1), navColors.getResourceId(6, -1)));
		navItemList.add(new DrawerItem(navItems[7], navIcons.getResourceId(7, -1), navColors.getResourceId(7, -1)));
		
		// Recycle the typed array
		navIcons.recycle();
		// Recycled only after the last getResourceId call; the arrays must not be read after this
		// point.
		navColors.recycle();

		drawerAdapter = new DrawerListAdapter(getApplicationContext(), navItemList);

		drawerList.setAdapter(drawerAdapter);

	    // The same string resource serves as both the open and close description.
	    drawerToggle = new DictionaryDrawerToggle(this, this, drawerLayout,
	            R.drawable.drawer_menu_icon, R.string.app_name, R.string.app_name);
		drawerLayout.setDrawerListener(drawerToggle);

		// Only on a fresh start: after recreation the fragment manager restores the existing
		// fragment, so replacing it again is skipped.
		if (savedInstanceState == null)
			selectDrawerItem(0);
		
	}

	
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
	    super.onPostCreate(savedInstanceState);
	    // Called after restoration so the indicator matches whether the drawer is open or closed.
	    drawerToggle.syncState();
	}

	/**
	 * Only position 0 builds a fragment. Positions 1 to 8 launch an activity, with 2 needing
	 * "premium" and otherwise showing a long Toast; those leave fragment null and reach the else
	 * branch below, which logs. Any other position only logs.
	 */
	void selectDrawerItem(int position){
		
		SearchFragment fragment = null;
		
		switch (position) {		
		case 0:
			fragment = new SearchFragment();
			
			break;
		
		case 1:
			startActivity(new Intent(this, FavoriteActivity.class));
			appHelper.overridePageTransition(1);
			break;

		case 2:
			if (prefs.getBoolean("premium", false)) {
				startActivity(new Intent(this, FlashcardActivity.class));
				appHelper.overridePageTransition(1);
			} else {
                Toast.makeText(DictionaryActivity.this,
                    "این قسمت برای نسخه کامل فعال می باشد", Toast.LENGTH_LONG)
                    .show();
            }
			break;

		case 3:
			startActivity(new Intent(this, DownloadListDicActivity.class));
			appHelper.overridePageTransition(1);
			break;
			
		case 4:
			startActivity(new Intent(this, TextTranslatorActivity.class));
			appHelper.overridePageTransition(1);
			break;
			
		case 5:
			startActivity(new Intent(this, SettingActivity.class));
			appHelper.overridePageTransition(1);
			break;
			
		case 6:
			startActivity(new Intent(this, FeedbackActivity.class));
			appHelper.overridePageTransition(1);
			break;
			
		case 7:
			startActivity(new Intent(this, AboutActivity.class));
			appHelper.overridePageTransition(1);
			break;

		case 8:
			startActivity(new Intent(this, HelpActivity.class));
			appHelper.overridePageTransition(1);
			break;

		default:
			break;
		}
		
		// Row 0 replaces the frame content, marks that row checked and selected, and closes the
		// drawer.
		if (fragment != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, fragment).commit(); 

            drawerList.setItemChecked(position, true);
            drawerList.setSelection(position);
            drawerLayout.closeDrawer(drawerList); // close drawer after selecting
		} else {
			Log.e("MainActivity", "Error in creating fragment");
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.dictionary, menu);
		MenuItem help = menu.findItem(R.id.action_flashcardhelp);
		help.setVisible(false);
		// Premium shows the flashcard item and hides buy; otherwise flashcard stays hidden and buy
		// keeps its inflated visibility.
		if (prefs.getBoolean("premium", false)) {
			MenuItem flash = menu.findItem(R.id.action_flashcard);
			flash.setVisible(true);
			MenuItem buy = menu.findItem(R.id.action_buy);
			buy.setVisible(false);
		}
		else{
			MenuItem flash = menu.findItem(R.id.action_flashcard);
			flash.setVisible(false);		}
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Runs before each menu display, so the items hidden for an open drawer follow the
		// drawer's state at that moment.
		boolean drawerOpen = drawerLayout.isDrawerOpen(drawerList);
		hideOptionsMenuItems(menu, drawerOpen);
	    return super.onPrepareOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
	    // The toggle takes the home press to open or close the drawer and returns true; only when
	    // it declines does the switch run.
	    if (drawerToggle.onOptionsItemSelected(item)) {
	        return result;
	    }
		switch (item.getItemId()) {
		case R.id.action_download:
			startActivity(new Intent(this, DownloadListDicActivity.class));
			appHelper.overridePageTransition(1);
			break;
		case R.id.action_setting:
			startActivity(new Intent(this, SettingActivity.class));
			appHelper.overridePageTransition(1);
			break;
		case R.id.action_buy:
			startActivity(new Intent(this, BuyActivity.class));
			appHelper.overridePageTransition(1);
			break;
		case R.id.action_flashcard:
			startActivity(new Intent(this, FlashcardActivity.class));
			appHelper.overridePageTransition(1);
			break;
		default:
			result = super.onOptionsItemSelected(item);
			break;
		}

		return result;
	}

}
