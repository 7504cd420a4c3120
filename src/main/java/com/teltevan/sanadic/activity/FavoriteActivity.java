/*
 * Lists the user's favorite words in pages, with a search field to filter them. onCreate reads
 * text-size preferences, finds the views and calls setupViews. setupViews either shows an
 * empty-state message or starts the first FavoriteSearchTask. Each task reports back through
 * onResults, which appends the page to the shared words list and advances offset, hasMore and
 * searchComplete. The scroll, text-change, click and long-click listener objects are each given
 * this activity.
 */
package com.teltevan.sanadic.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.teltevan.sanadic.R;
import com.teltevan.sanadic.adapter.FavoriteWordAdapter;
import com.teltevan.sanadic.database.AppHelper;
import com.teltevan.sanadic.database.DictionaryDatabase;
import com.teltevan.sanadic.tasks.FavoritesListener;
import com.teltevan.sanadic.tasks.FavoriteSearchTask;

import java.util.ArrayList;

public class FavoriteActivity extends ActionBarActivity implements FavoritesListener {

	EditText searchField;
	ListView wordList;
	boolean searchIdle = true;
	boolean searchComplete = true;
	String lastSearch = null;
	/**
	 * Count of favorites already loaded. It is the starting row of the next page and grows with
	 * each page received.
	 */
	int offset = 0;
	public int wordSize;
	public int meaningWordSize;
	/**
	 * Rows requested per page. A page shorter than this marks the end of the list.
	 */
	private int pageSize = 30;
	protected boolean hasMore = true;
	protected Dialog deleteDialog;
	TextView notExistText;
	ImageView clearButton;
	AppHelper appHelper;
	private SharedPreferences prefs;
	FavoriteSearchTask wordTask;
	ArrayList words;
	FavoriteWordAdapter adapter;
	DictionaryDatabase dbHelper;
	View footerView;

	@SuppressLint("NewApi")
	void search(String keyword) {
		this.searchIdle = false;
		this.searchComplete = false;
		wordTask = new FavoriteSearchTask(this, this);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			wordTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
					keyword, String.valueOf(offset), String.valueOf(pageSize));
		else
			wordTask.execute(keyword, String.valueOf(offset),
					String.valueOf(pageSize));

	}

	/**
	 * setup the views in the activity
	 * */
	private void setupViews() {
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		footerView = inflater.inflate(R.layout.loadmore, null, false);

		// The footer is added before setAdapter, since older ListView versions reject
		// addFooterView once an adapter is set.
		wordList.addFooterView(footerView);
		this.words = new ArrayList();
		this.adapter = new FavoriteWordAdapter(FavoriteActivity.this, words);
		wordList.setAdapter(adapter);

		// With no favorites, nothing is searched and no scroll or text listener is attached. The
		// footer is removed and the list hidden, so only the empty message shows.
		if (dbHelper.countFavorites() != 0) {
			wordList.setOnScrollListener(createScrollListener());
			this.search(lastSearch);

			final int paddingBottom = searchField.getPaddingBottom();
			final int paddingTop = searchField.getPaddingTop();
			// The watcher gets a right padding three times the field's own (e.g. 10 px becomes 30
			// px) alongside the original values.
			final int clearPaddingRight = searchField.getPaddingRight() * 3;
			final int paddingRight = searchField.getPaddingRight();
			int paddingLeft = searchField.getPaddingLeft();

			searchField.addTextChangedListener(new FavoriteSearchWatcher(this,
					paddingLeft, paddingTop, clearPaddingRight, paddingBottom,
					paddingRight));
		} else {
			wordList.removeFooterView(footerView);
			searchField.setVisibility(View.VISIBLE);
			clearButton.setVisibility(View.GONE);
			notExistText.setVisibility(View.VISIBLE);
			notExistText.setText(R.string.no_favorit_word);
			wordList.setVisibility(View.GONE);
		}
	}

	/**
	 * Create the OnScrollListener of the list view
	 * */
	private AbsListView.OnScrollListener createScrollListener() {
		return new FavoriteScrollListener(this);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onResults(ArrayList results) {
		// With 30 per page, a full page of 30 moves offset from 0 to 30 and keeps hasMore true. A
		// page of 12 moves it to 42 and sets hasMore false.
		this.offset += results.size();

		if (results.size() < this.pageSize)
			this.hasMore = false;
		else
			this.hasMore = true;

		for (int i = 0; i < results.size(); i++) {
			words.add(results.get(i));
		}

		if (words.size() == 0)
			notExistText.setVisibility(View.VISIBLE);
		else
			notExistText.setVisibility(View.GONE);

		adapter.notifyDataSetChanged();

		wordList.removeFooterView(footerView);

		wordList.setOnItemClickListener(new FavoriteItemClickListener(this));

		this.searchComplete = true;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		Intent setIntent = new Intent(this, DictionaryActivity.class);
		setIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(setIntent);
		this.finish();
		appHelper.overridePageTransition(1);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.favorite_activity_layout);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setIcon(R.drawable.ic_launcher_home);
		appHelper = new AppHelper(this);
		dbHelper = new DictionaryDatabase(this);
		prefs = getSharedPreferences("myPreferences",
				MODE_PRIVATE);
		// Sizes come from the shared "myPreferences" file and default to 16 and 15 when unset.
		this.wordSize = this.prefs.getInt("tvWordSize", 16);
		this.meaningWordSize = this.prefs.getInt(
				"tvMeaningWordSize", 15);
		searchField = (EditText) this.findViewById(R.id.search_field);
		wordList = (ListView) this.findViewById(R.id.list_search);
		clearButton = (ImageView) this.findViewById(R.id.btn_clear_field);
		notExistText = (TextView) this.findViewById(R.id.tv_not_exist_word);
		this.wordList
				.setOnItemLongClickListener(new FavoriteLongClickListener(this));
		// Runs after the views are found, because setupViews uses searchField, wordList,
		// clearButton and notExistText.
		this.setupViews();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.dictionary, menu);
		menu.findItem(R.id.action_flashcard).setVisible(false);
		menu.findItem(R.id.action_flashcardhelp).setVisible(false);
		if (prefs.getBoolean("premium", false))
			menu.findItem(R.id.action_buy).setVisible(false);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean processed = true;
		Intent intent;
		switch (item.getItemId()) {

		case R.id.action_flashcard:
			intent = new Intent(this, FlashcardActivity.class);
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
		// Up behaves like back: it brings DictionaryActivity forward with CLEAR_TOP and finishes
		// this screen.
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
