/*
 * Shows a static flashcard help layout with the shared options menu. Back and up both return to
 * FlashcardActivity with CLEAR_TOP and then finish this screen. Other menu entries open their own
 * screens on top. Preferences are read only to hide the buy entry for premium users.
 */
package com.teltevan.sanadic.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.teltevan.sanadic.R;
import com.teltevan.sanadic.database.AppHelper;
import com.teltevan.sanadic.database.DictionaryDatabase;

public class FlashCardHelp extends ActionBarActivity {

	
	private AppHelper appHelper;
	private SharedPreferences prefs;
	private DictionaryDatabase dbHelper;
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// CLEAR_TOP brings an existing flashcard screen in the stack forward rather than adding a
		// second copy. Then this screen finishes.
		Intent intent = new Intent(this , FlashcardActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		this.finish();
		appHelper.overridePageTransition(1);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.flashcard_help_layout);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setIcon(R.drawable.ic_launcher_home);
		
		// prefs is set here because onCreateOptionsMenu reads the "premium" flag from it, and the
		// menu is built after onCreate.
		prefs = getSharedPreferences("myPreferences", MODE_PRIVATE);
		appHelper = new AppHelper(this);
		dbHelper = new DictionaryDatabase(this);
		
	}
	
	
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.dictionary, menu);
		// Both flashcard entries are hidden on this screen. The buy entry is hidden only when
		// "premium" is true.
		menu.findItem(R.id.action_flashcard).setVisible(false);
		menu.findItem(R.id.action_flashcardhelp).setVisible(false);
		if(prefs.getBoolean("premium", false))
			menu.findItem(R.id.action_buy).setVisible(false);
        return true;
    }
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean processed = true;
        Intent intent; 
        switch (item.getItemId()) {
        case R.id.action_flashcard:
        	intent = new Intent(this, FlashCardHelp.class);
        	startActivity(intent);
        	appHelper.overridePageTransition(1);
            break;
        case R.id.action_flashcardhelp:
        	intent = new Intent(this, FlashCardHelp.class);
        	startActivity(intent);
        	appHelper.overridePageTransition(1);
        	break;
        case R.id.action_download:
            intent = new Intent(this, DownloadListDicActivity.class);
            startActivity(intent);
            appHelper.overridePageTransition(1);
        	break;
        case R.id.action_setting :
        	intent = new Intent(this , SettingActivity.class);
        	startActivity(intent);
        	appHelper.overridePageTransition(1);
        	break;
        case R.id.action_buy:
        	intent = new Intent(this, BuyActivity.class);
        	startActivity(intent);
        	appHelper.overridePageTransition(1);
        	break;
        // Up does the same as back: FlashcardActivity comes forward with CLEAR_TOP and this screen
        // finishes.
        case android.R.id.home  :
        	intent = new Intent(this, FlashcardActivity.class);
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
