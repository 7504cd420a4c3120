/*
 * Shows an online list of downloadable dictionaries, fetched page by page. startLoading checks the
 * network; JsonFetchTask requests a page from dicListUrl with loadedCount as the offset and
 * pageSize as the count; onResult passes the JSON array to JsonParseTask, and onDicListLoaded
 * appends the parsed DictionaryInfo items. The flags canLoad, ready and hasMore are set here and
 * left package-visible for the listener classes built with this activity. A loadmore footer is
 * added in onCreate and removed when a page finishes, fails or cannot start. Back and home both
 * return to DictionaryActivity.
 */
package com.teltevan.sanadic.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltevan.sanadic.R;
import com.teltevan.sanadic.adapter.DictionaryDownloadAdapter;
import com.teltevan.sanadic.database.AppHelper;
import com.teltevan.sanadic.database.DictionaryDatabase;
import com.teltevan.sanadic.model.DictionaryInfo;
import com.teltevan.sanadic.tasks.JsonFetchTask;
import com.teltevan.sanadic.tasks.JsonParseTask;
import com.teltevan.sanadic.tasks.JsonResponseListener;
import com.teltevan.sanadic.tasks.ListAdapterUpdater;
import com.teltevan.sanadic.tasks.DictionaryListListener;

import java.util.ArrayList;

import org.json.JSONArray;

@SuppressLint("NewApi")
public class DownloadListDicActivity extends ActionBarActivity
		implements JsonResponseListener, DictionaryListListener {

	ListView listView;
	TextView errorText;
	Button retryButton;
	private JsonFetchTask listTask;
	private JsonParseTask jsonTask;
	private DictionaryDownloadAdapter adapter;
	View footerView;
	String dicListUrl;

	ProgressBar progressBar;
	TextView progressTitle;
	private SharedPreferences prefs;
	private RelativeLayout progressWrapper;
	AppHelper appHelper;
	private DictionaryDatabase dbHelper;
	private Button dealsButton;
	private ListAdapterUpdater listUpdater;
	/**
	 * The same list object given to the adapter, so appending here and notifying changes the
	 * visible rows.
	 */
	private ArrayList dicItems;
	/**
	 * loadedCount is the offset for the next request. With pageSize 25, two full pages leave it at
	 * 50, so the third request asks from offset 50.
	 */
	private int loadedCount = 0, pageSize = 25, pageIndex = 0;
	/**
	 * ready is false while a request is in flight and true again once onDicListLoaded runs.
	 */
	boolean canLoad = true, ready = true;
	/**
	 * Becomes false when a page returns fewer than pageSize items.
	 */
	protected boolean hasMore = true;

	/**
	 * On API 11 and later, execute runs AsyncTasks one at a time, so the thread pool executor is
	 * named to let tasks run in parallel; older versions use execute.
	 */
	private void runJsonTask(JSONArray array) {
		jsonTask = new JsonParseTask(this, this);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			jsonTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, array);
		} else {
			jsonTask.execute(array);
		}
	}

	private View.OnClickListener createRetryListener() {
		return new DownloadListRetryListener(this);
	}

	@Override
	public void onDicListLoaded(Boolean hasError, ArrayList result) {
			// A page is applied when it has no error, or when the list already shows rows (the
			// adapter's: the list's own count includes the loading footer).
			if (!hasError || adapter.getCount() != 0) {
				// Example: loadedCount 25 and a page of 25 gives 50 with hasMore true; a page of
				// 12 gives 37 with hasMore false.
				loadedCount = loadedCount + result.size();
				if (result.size() < pageSize)
					hasMore = false;
				else hasMore = true;
				for (int i = 0; i <= result.size() - 1; i++) {
					dicItems.add((DictionaryInfo)result.get(i));
				}
				// The updater is the adapter itself, assigned in onCreate, so it receives the full
				// accumulated list before the change is announced.
				listUpdater.setDictionaries(dicItems);
				adapter.notifyDataSetChanged();
				progressBar.setVisibility(View.GONE);
				progressTitle.setVisibility(View.GONE);
				progressWrapper.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
			}

			else {
				// Error with an empty list: the spinner goes and the error text and retry button
				// show; progressWrapper stays visible and the list is not shown.
				progressBar.setVisibility(View.GONE);
				progressTitle.setVisibility(View.GONE);
				this.errorText.setVisibility(View.VISIBLE);

				retryButton.setVisibility(View.VISIBLE);
			}
			// Runs in both branches, so the footer is removed and a new request is allowed after
			// every parsed result.
			listView.removeFooterView(footerView);
			ready = true;
	}

	@Override
	public void onResult(JSONArray jsonArray, boolean hadError) {
		// A fetch error skips parsing and clears canLoad, leaving ready false until a later result
		// resets it.
		if (hadError) {
			Log.d("ERROR", "Error jsonArray");
			canLoad = false;
			listView.removeFooterView(footerView);
			progressBar.setVisibility(View.GONE);
			progressTitle.setVisibility(View.GONE);
			this.errorText.setVisibility(View.VISIBLE);

			retryButton.setVisibility(View.VISIBLE);
		} else {
			runJsonTask(jsonArray);
		}
	}

	/**
	 * Both flags are cleared before any work; ready returns to true only in onDicListLoaded, and
	 * canLoad is not set back to true in this class.
	 */
	public void startLoading() {
		canLoad = false;
		ready = false;
		if (appHelper.isNetworkConnected())
			fetchDicList();
		else {
			listView.removeFooterView(footerView);
			progressBar.setVisibility(View.GONE);
			progressTitle.setVisibility(View.GONE);
			this.errorText.setVisibility(View.VISIBLE);

			retryButton.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Sends three strings: the URL, the offset and the page size; the first call sends "0" and
	 * "25".
	 */
	public void fetchDicList() {
		listTask = new JsonFetchTask(this, this);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			listTask.executeOnExecutor(
					AsyncTask.THREAD_POOL_EXECUTOR,
					new String[] { dicListUrl, String.valueOf(loadedCount),
							String.valueOf(pageSize) });
		} else {
			listTask.execute(new String[] { dicListUrl, String.valueOf(loadedCount),
					String.valueOf(pageSize) });
		}
	}

	@Override
	public void onBackPressed() {
		// Same target and flags as the home case in onOptionsItemSelected.
		super.onBackPressed();
		Intent intent = new Intent(this, DictionaryActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		finish();
		appHelper.overridePageTransition(1);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_download_activity_layout);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setIcon(R.drawable.ic_launcher_home);

		appHelper = new AppHelper(this);
		prefs = getSharedPreferences("myPreferences", Context.MODE_PRIVATE);
		dbHelper = new DictionaryDatabase(this);
		// Must be set before startLoading below, since fetchDicList reads it.
		dicListUrl = "http://dictionary.example/get_list_dic_online.php";
		listView = (ListView) findViewById(R.id.list_online_dic);
		progressWrapper = (RelativeLayout) findViewById(R.id.wrap_show_progress);
		errorText = (TextView) findViewById(R.id.tv_show_error);
		progressBar = (ProgressBar) findViewById(R.id.loading_progress);
		progressTitle = (TextView) findViewById(R.id.tv_progress_title);
		retryButton = (Button) findViewById(R.id.btn_retry);
		dealsButton = (Button) findViewById(R.id.btn_deals);

		LayoutInflater layoutInflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The footer is added before setAdapter, which older ListView versions require for
		// footers.
		footerView = layoutInflater.inflate(R.layout.loadmore, null, false);
		listView.addFooterView(footerView);
		
		dicItems = new ArrayList<DictionaryInfo>();
		adapter = new DictionaryDownloadAdapter(DownloadListDicActivity.this,
				dicItems);
		
		listView.setAdapter(adapter);
		// The adapter also serves as the ListAdapterUpdater that onDicListLoaded feeds.
		listUpdater = adapter;

		// Starts the first page only after the list, footer, adapter and updater exist, since both
		// result callbacks touch all of them.
		startLoading();

		listView.setOnScrollListener(new DownloadListScrollListener(this));

		retryButton.setOnClickListener(createRetryListener());
		findViewById(R.id.btn_download_504).setOnClickListener(new OpenDownloadActivityListener(this));

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.dictionary, menu);
		MenuItem down = menu.findItem(R.id.action_download);
		down.setVisible(false);
		MenuItem flash = menu.findItem(R.id.action_flashcard);
		flash.setVisible(false);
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

		boolean result = true;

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
		case android.R.id.home:
			Intent intent = new Intent(this, DictionaryActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			finish();
			appHelper.overridePageTransition(1);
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
	}
}
