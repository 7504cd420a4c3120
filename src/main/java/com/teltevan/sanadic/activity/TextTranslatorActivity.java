/*
 * Shows a web translator page in a WebView with JavaScript enabled, choosing the Bing or Google
 * page from the choiceTranslator preference. Without a network it shows an error text and a wifi
 * button instead and clears pageLoaded, so onResume loads the page once a connection is back. Back
 * and home both return to the dictionary screen, and the menu opens the settings, buy and download
 * screens.
 */
package com.teltevan.sanadic.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.teltevan.sanadic.R;
import com.teltevan.sanadic.database.AppHelper;

@SuppressLint("SetJavaScriptEnabled")
public class TextTranslatorActivity extends ActionBarActivity {

	WebView	webView;

	private AppHelper appHelper;
	private SharedPreferences prefs;

	/**
	 * The progress bar and its title show while a page is loading. The error text and the wifi
	 * button show when there is no network.
	 */
	ProgressBar loadingProgress;
	private TextView errorText;
	private Button wifiButton;
	TextView progressTitle;

	/**
	 * Starts true and is false only after onCreate found no network. That false value is what
	 * makes onResume load the page.
	 */
	private boolean pageLoaded = true;

	/**
	 * super runs first. Then the dictionary screen is started with NEW_TASK and CLEAR_TOP and this
	 * screen is finished.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		Intent dictionaryIntent = new Intent(TextTranslatorActivity.this, DictionaryActivity.class);
		dictionaryIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);		
		startActivity(dictionaryIntent);
		finish();
		appHelper.overridePageTransition(1);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bing_translator_layout);
		appHelper = new AppHelper(this);
		prefs = getSharedPreferences("myPreferences", MODE_PRIVATE);

		loadingProgress	= (ProgressBar) findViewById(R.id.loading_progress);
		errorText = (TextView) findViewById(R.id.tv_show_error);
		wifiButton = (Button) findViewById(R.id.btn_wifi);
		progressTitle = (TextView) findViewById(R.id.tv_progress_title);
		loadingProgress.setVisibility(View.VISIBLE);
		progressTitle.setVisibility(View.VISIBLE);
		errorText.setVisibility(View.GONE);
		wifiButton.setVisibility(View.GONE);
		wifiButton.setOnClickListener(new TextTranslatorWifiListener(this));

		// webView is bound only here or in onResume; after an offline start it stays null until
		// onResume loads the page.
		if (appHelper.isNetworkConnected()) {			
			webView = (WebView) findViewById(R.id.webView1);
			webView.getSettings().setJavaScriptEnabled(true);				
			// choiceTranslator 1, which is also the default, selects Bing; any other value selects
			// Google.
			if (prefs.getInt("choiceTranslator", 1) == 1) {
				progressTitle.setText("\u062f\u0631 \u062d\u0627\u0644 \u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u0645\u062a\u0631\u062c\u0645 \u0645\u0627\u06cc\u06a9\u0631\u0648\u0633\u0627\u0641\u062a ...");
				webView.loadUrl("http://www.bing.com/translator/");
			} else {
				progressTitle.setText("\u062f\u0631 \u062d\u0627\u0644 \u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u0645\u062a\u0631\u062c\u0645 \u06af\u0648\u06af\u0644 ...");
				webView.loadUrl("http://translate.google.com/m/translate");
			}
			webView.setWebViewClient(new TextTranslatorWebViewClient(this));
		} else {
			loadingProgress.setVisibility(View.GONE);
			progressTitle.setVisibility(View.GONE);
			errorText.setVisibility(View.VISIBLE);
			wifiButton.setVisibility(View.VISIBLE);
			pageLoaded = false;
		}
	}

	/**
	 * Uses the shared dictionary menu but hides both flashcard items, and hides buy once the
	 * premium preference is true.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.dictionary, menu);
		menu.findItem(R.id.action_flashcardhelp).setVisible(false);
		menu.findItem(R.id.action_flashcard).setVisible(false);
		if (prefs.getBoolean("premium", false)) {
			menu.findItem(R.id.action_buy).setVisible(false);
		}		
		return true;
	}

	/**
	 * Settings, buy and download open on top of this screen. Home follows onBackPressed's route
	 * but without calling super.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {			
		case R.id.action_setting:
			Intent settingIntent = new Intent(TextTranslatorActivity.this, SettingActivity.class);
			startActivity(settingIntent);
			appHelper.overridePageTransition(1);
			return true;
		case R.id.action_buy:
			Intent buyIntent = new Intent(TextTranslatorActivity.this, BuyActivity.class);
			startActivity(buyIntent);
			appHelper.overridePageTransition(1);
			return true;
		case R.id.action_download:
			Intent dictionaryDownloaderIntent = new Intent(TextTranslatorActivity.this,
					DownloadListDicActivity.class);
			startActivity(dictionaryDownloaderIntent);
			appHelper.overridePageTransition(1);
			return true;
		case android.R.id.home:
			Intent dictionaryIntent = new Intent(TextTranslatorActivity.this, DictionaryActivity.class);
			dictionaryIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);		
			startActivity(dictionaryIntent);
			finish();
			appHelper.overridePageTransition(1);
			return true;		
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * onResume also runs right after onCreate, but at that point pageLoaded is true if the network
	 * was up, or the network is still down. So nothing loads twice. After an offline start,
	 * returning with a connection restores the loading views and loads the chosen page.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (appHelper.isNetworkConnected()) {
			if (!pageLoaded) {				
				loadingProgress	= (ProgressBar) findViewById(R.id.loading_progress);
				errorText = (TextView) findViewById(R.id.tv_show_error);
				wifiButton = (Button) findViewById(R.id.btn_wifi);
				progressTitle = (TextView) findViewById(R.id.tv_progress_title);
				loadingProgress.setVisibility(View.VISIBLE);
				progressTitle.setVisibility(View.VISIBLE);
				errorText.setVisibility(View.GONE);
				wifiButton.setVisibility(View.GONE);
				
				webView = (WebView) findViewById(R.id.webView1);
				webView.getSettings().setJavaScriptEnabled(true);				
				if (prefs.getInt("choiceTranslator", 1) == 1) {
					progressTitle.setText("\u062f\u0631 \u062d\u0627\u0644 \u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u0645\u062a\u0631\u062c\u0645 \u0645\u0627\u06cc\u06a9\u0631\u0648\u0633\u0627\u0641\u062a ...");
					webView.loadUrl("http://www.bing.com/translator/");
				} else {
					progressTitle.setText("\u062f\u0631 \u062d\u0627\u0644 \u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u0645\u062a\u0631\u062c\u0645 \u06af\u0648\u06af\u0644 ...");
					webView.loadUrl("http://translate.google.com/m/translate");
				}
				webView.setWebViewClient(new TextTranslatorWebViewClient(this));			
				// Set here so that later resumes do not reload the page.
				pageLoaded = true;
			}
		}
	}
}
