package com.teltevan.sanadic.activity;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.teltevan.sanadic.R;
import com.teltevan.sanadic.database.AppHelper;

/**
 * Screen for one dictionary download. The download id is kept in preferences under "downloadId".
 */
public class DownloadActivity extends ActionBarActivity {
	AppHelper appHelper;
	SharedPreferences prefs;
	protected long downloadId;
	protected DownloadManager downloadManager;
	protected DownloadProgressTask progressTask;
	ProgressBar progressBar;
	TextView percentText;
	Button startButton, cancelButton;
	private Button removeButton;
	boolean downloadActive = true;

	/**
	 * Looks up the download stored in preferences, defaulting to id 0 when none is stored. An
	 * empty cursor does nothing. On failure it removes the download, clears the stored id and
	 * resets progress to 0%.
	 */
	final void checkDownloadStatus() {

		DownloadManager.Query query = new DownloadManager.Query();
		// set the query filter to our previously Enqueued download
		query.setFilterById(prefs.getLong("downloadId", 0));

		// Query the download manager about downloads that have been requested.
		Cursor cursor = downloadManager.query(query);
		if (cursor.moveToFirst()) {
			int status = cursor.getInt(cursor
					.getColumnIndex(DownloadManager.COLUMN_STATUS));
			switch (status) {
			// With no break, a paused download logs all three of the following tags, and a pending
			// one logs two.
			case DownloadManager.STATUS_PAUSED:
				Log.v("down", "STATUS_PAUSED");
			case DownloadManager.STATUS_PENDING:
				Log.v("down", "STATUS_PENDING");
			case DownloadManager.STATUS_RUNNING:
				Log.v("down", "STATUS_RUNNING");

				break;
			case DownloadManager.STATUS_SUCCESSFUL:
				Log.v("down", "");
				break;
			case DownloadManager.STATUS_FAILED:
				Log.v("down", "STATUS_FAILED");
				removeStoredDownload();
				break;
			}
		}
		cursor.close();
	}

	/**
	 * Removes the stored download through DownloadManager, clears the stored id and resets the
	 * progress to 0%. Used on a failure and by the remove button, which works before any start.
	 */
	final void removeStoredDownload() {
		// Remove from the download manager before clearing the key, since the id is read from
		// that key.
		((DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE)).remove(prefs.getLong("downloadId", 0));
		prefs.edit().remove("downloadId").commit();
		downloadActive = false;
		percentText.setText(String.valueOf(0) + "%");
		progressBar.setProgress(0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.download_activity_layout);
		appHelper = new AppHelper(this);
		// Keys here live in "MyPreferences", a separate file from the "myPreferences" used by the
		// other screens; file names are case-sensitive.
		prefs = getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);

		startButton = (Button) findViewById(R.id.btn_start_download);
		cancelButton = (Button) findViewById(R.id.btn_cancel_download);
		removeButton = (Button) findViewById(R.id.btn_remove_dic);
		progressBar = (ProgressBar) findViewById(R.id.progressbar_download);
		percentText = (TextView) findViewById(R.id.tv_percent);
		startButton.setOnClickListener(new DownloadStartListener(this));
		cancelButton.setOnClickListener(new DownloadCancelListener(this));
		removeButton.setOnClickListener(new DownloadRemoveListener(this));

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.dictionary, menu);
		MenuItem down = menu.findItem(R.id.action_download);
		down.setVisible(false);
		MenuItem help = menu.findItem(R.id.action_flashcardhelp);
		help.setVisible(false);
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Whenever this activity is destroyed, the stored id is cleared, and the download it names
		// is removed if one was started here (downloadManager is set by the start button).
		if (downloadManager != null)
			downloadManager.remove(prefs.getLong("downloadId", 0));
		prefs.edit().remove("downloadId").commit();
		downloadActive = false;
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
			Intent intent = new Intent(this, DownloadListDicActivity.class);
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

	BroadcastReceiver downloadReceiver = new DownloadCompleteReceiver(this);

}
