/*
 * Lets the user study one flashcard group, named by the "groupRead" intent extra, in a swipeable
 * pager. onCreate resets the read state in the database and then starts FlashCardTask for that
 * group. onFlashCardsLoaded either fills the pager or shows a panel for activating a group, and
 * onReadStarted unlocks swiping. Both the up button and the back key return to FlashcardActivity.
 */
package com.teltevan.sanadic.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerTitleStrip;
import android.support.v7.app.ActionBarActivity;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.teltevan.sanadic.R;
import com.teltevan.sanadic.adapter.TermPagerAdapter;
import com.teltevan.sanadic.database.AppHelper;
import com.teltevan.sanadic.database.DictionaryDatabase;
import com.teltevan.sanadic.model.MyCustomViewPager;
import com.teltevan.sanadic.tasks.FlashcardReadListener;
import com.teltevan.sanadic.tasks.FlashCardCallback;
import com.teltevan.sanadic.tasks.FlashCardTask;

import java.util.ArrayList;

/**
 * Pages through the flashcards of one group loaded by FlashCardTask. Paging stays locked until
 * onReadStarted.
 */
public class ReadFlashCardActivity extends ActionBarActivity implements FlashcardReadListener, FlashCardCallback{
	
	private DictionaryDatabase dbManager;
	private MyCustomViewPager flashcardPager;
	private PagerTitleStrip titleStrip;
	private RelativeLayout activeGroupLayout;
	private Button activateGroupButton;
	
	private String groupName = null;
	
	private SharedPreferences preferences;
	
	AppHelper appHelper;
	
	@Override
	public void onReadStarted(Boolean needRepeat) {
		// needRepeat is not read. The pager is unlocked and moved to its second page (index 1);
		// ViewPager clamps the index when there are fewer pages.
		flashcardPager.setPagingEnabled(true);
		flashcardPager.setCurrentItem(1);
	}
	
	@Override
	public void onFlashCardsLoaded(ArrayList flashCardsList) {
		// Null and empty lists are handled alike: no adapter is set, a long toast is shown, and
		// the activate-group panel appears with an OpenFlashcardClickListener on its button.
		if(flashCardsList != null && flashCardsList.size() > 0){
			// Each load builds a new adapter on the support fragment manager, replacing any
			// adapter the pager had before.
			TermPagerAdapter termPagerAdapter = new TermPagerAdapter(this, getSupportFragmentManager(), flashCardsList);
			flashcardPager.setAdapter(termPagerAdapter);
		}
		else{
			Toast.makeText(this, "هیچ فلش کارتی برای مطالعه موجود نیست", Toast.LENGTH_LONG).show();
			
			activeGroupLayout.setVisibility(View.VISIBLE);
			activateGroupButton.setOnClickListener(new OpenFlashcardClickListener(ReadFlashCardActivity.this));
		}
	}
	
	@Override
	public void onReadEnded(Boolean isExist) {}
	
	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_read_flashcard);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setIcon(R.drawable.ic_launcher_home);
		
		dbManager = new DictionaryDatabase(this);
		appHelper = new AppHelper(this);
		preferences = getSharedPreferences("myPreferences", MODE_PRIVATE);
		
		// This is null when the extra is missing, and the null is passed to the task unchanged.
		groupName = getIntent().getStringExtra("groupRead");
		// The reset is requested before the load task is created below.
		dbManager.resetReadState("0");
		
		flashcardPager = (MyCustomViewPager) findViewById(R.id.vpager_show_flash);
		titleStrip = (PagerTitleStrip) findViewById(R.id.pager_title_strip);
		// The size is in dip, so it scales with screen density and titles keep the same physical
		// size on different screens.
		titleStrip.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22.0f);
		
		activeGroupLayout = (RelativeLayout) findViewById(R.id.wrap_active_flashcard_group);
		activateGroupButton = (Button) findViewById(R.id.btn_active_flashcard_group);
		
		// Locked before loading so swiping is impossible until onReadStarted re-enables it.
		flashcardPager.setPagingEnabled(false);
		// From Honeycomb on, the thread-pool executor lets this task run alongside others instead
		// of queueing behind them; the group name is its only parameter.
		FlashCardTask task = new FlashCardTask(this, this);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,new String[] {groupName});
		else
			task.execute(new String[] {groupName});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.dictionary, menu);
		// Settings, flashcard, download and flashcard help are hidden on this screen, and buy is
		// hidden for premium users.
		menu.findItem(R.id.action_setting).setVisible(false);
		menu.findItem(R.id.action_flashcard).setVisible(false);
    	menu.findItem(R.id.action_download).setVisible(false);
    	menu.findItem(R.id.action_flashcardhelp).setVisible(false);
    	
    	if(preferences.getBoolean("premium", false)){
    		menu.findItem(R.id.action_buy).setVisible(false);
    	}
		return true;
	}
	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {			
		switch (item.getItemId()) {
		    case R.id.action_flashcard:
		    	startActivity(new Intent(ReadFlashCardActivity.this, ReadFlashCardActivity.class));
				appHelper.overridePageTransition(1);
		    	return true;
		    case R.id.action_download:
		    	startActivity(new Intent(ReadFlashCardActivity.this, DownloadListDicActivity.class));
				appHelper.overridePageTransition(1);
		        return true;
		    case R.id.action_setting:
		    	startActivity(new Intent(ReadFlashCardActivity.this, SettingActivity.class));
				appHelper.overridePageTransition(1);
		        return true;
		    case R.id.action_buy:
		    	startActivity(new Intent(ReadFlashCardActivity.this, BuyActivity.class));
				appHelper.overridePageTransition(1);
		        return true;
		    case android.R.id.home:
		    	// Up returns to FlashcardActivity, clearing the activities above an existing
		    	// instance, and then finishes this screen.
		    	Intent intent = new Intent(ReadFlashCardActivity.this, FlashcardActivity.class);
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
		// After the default back handling finishes this screen, FlashcardActivity is started the
		// same way as for the up button.
		Intent intent = new Intent(ReadFlashCardActivity.this, FlashcardActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TOP);
    	startActivity(intent);
    	finish();
    	appHelper.overridePageTransition(1);
	}
	
}
