/*
 * Lists downloadable dictionaries and runs one download-then-install cycle for them. getView binds
 * each row from items and attaches a DownloadClickListener, which may call showDownloadDialog;
 * that method stores url, dicId, fileName and filePath in fields, builds the progress dialog and
 * calls startDownload. DownloadTask reports through onProgress and onFinished, and a successful
 * download starts an InstallTask whose onInstallFinished registers the dictionary and restyles the
 * button held in currentButton. Clicks and installs index into dictionaries, set through
 * setDictionaries, while the pause, resume and cancel listeners read and write the package-private
 * fields of the latest showDownloadDialog call.
 */
package com.teltevan.sanadic.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.teltevan.sanadic.R;
import com.teltevan.sanadic.database.AppHelper;
import com.teltevan.sanadic.database.DictionaryDatabase;
import com.teltevan.sanadic.database.DictionaryDbHelper;
import com.teltevan.sanadic.model.DictionaryInfo;
import com.teltevan.sanadic.tasks.DownloadCallback;
import com.teltevan.sanadic.tasks.DownloadTask;
import com.teltevan.sanadic.tasks.InstallListener;
import com.teltevan.sanadic.tasks.InstallTask;
import com.teltevan.sanadic.tasks.ListAdapterUpdater;
import com.teltevan.sanadic.tasks.Pausable;

import java.io.File;
import java.util.ArrayList;

public class DictionaryDownloadAdapter extends BaseAdapter implements DownloadCallback,
		ListAdapterUpdater, InstallListener {

	/**
	 * Values held in state: PAUSED makes onFinished keep the partial file and its record when a
	 * task ends without success, while RUNNING lets it clean them up.
	 */
	static int STATE_RUNNING = 1;
	static int STATE_PAUSED = 0;
	Activity activity;
	/**
	 * Row button of the pending download, set by DownloadClickListener and restyled as inactive
	 * after a successful install.
	 */
	protected Button currentButton;
	DictionaryDatabase database;
	private Button cancelButton;
	
	private LinearLayout progressLayout;
	private ProgressBar downloadProgressBar;
	private ProgressBar endProgressBar;
	private String fileName;
	/**
	 * Index into dictionaries of the entry being downloaded, set on click; onInstallFinished marks
	 * that entry as no longer downloadable.
	 */
	int pendingPosition;
	/**
	 * Set by DownloadClickListener when the needed space can't be computed; while true, the space
	 * check lets the download through.
	 */
	protected boolean sizeUnknown = false;
	private TextView percentText;
		
	private TextView waitText;
	/**
	 * Low-space dialog, held apart from dialog so that showing it does not replace the dialog
	 * reference the other listeners dismiss.
	 */
	protected Dialog spaceDialog;
	AppHelper storage;
	SharedPreferences prefs;

	String url;
	private String dicId;
	/**
	 * Indexed by row position in DownloadClickListener and onInstallFinished; it is filled through
	 * setDictionaries, separately from items, which feeds row drawing.
	 */
	ArrayList dictionaries;
	private ArrayList items;
	/**
	 * Current modal dialog, either the progress dialog or a purchase dialog built by
	 * DownloadClickListener; the listeners dismiss whichever one is held here.
	 */
	Dialog dialog;
	private LayoutInflater inflater;
	private boolean started = true;
	private DownloadTask downloadTask;
	Button pauseButton;
	Button continueButton;
	/**
	 * Task that pause and cancel act on; every startDownload replaces it with a new DownloadTask.
	 */
	Pausable activeTask;
	int state = STATE_RUNNING;
	/**
	 * Destination of the downloaded archive: the helper's download directory, a slash and
	 * fileName.
	 */
	String filePath;

	public DictionaryDownloadAdapter(Activity activity, ArrayList items) {

		this.items = items;
		this.activity = activity;

		inflater = (LayoutInflater) this.activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		storage = new AppHelper(activity);
		prefs = this.activity.getSharedPreferences("myPreferences",
				Context.MODE_PRIVATE);
		database = new DictionaryDatabase(this.activity);
	}

	/**
	 * Starts a new DownloadTask with url, filePath, fileName and dicId, so showDownloadDialog must
	 * have set those fields first. ResumeDownloadListener also calls it. From HONEYCOMB on, the
	 * task goes to the thread pool executor so it runs in parallel rather than on the serial
	 * default executor.
	 */
	@SuppressLint("NewApi")
	final void startDownload() {
		downloadTask = new DownloadTask(this.activity, this);
		activeTask = downloadTask;

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			downloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[] {
					url, filePath, fileName, dicId });
		else
			downloadTask.execute(new String[] { url, filePath, fileName, dicId });

	}

	/**
	 * Opens a progress dialog for the entry at position in dictionaries and starts its download at
	 * once.
	 */
	@SuppressLint("NewApi")
	public void showDownloadDialog(int position) {

		// A new download runs: a pause of an earlier, cancelled one no longer holds.
		state = STATE_RUNNING;
		DictionaryInfo dic = ((DictionaryInfo) dictionaries.get(position));
		url = dic.getUrl();
		dicId = dic.getIdentifier();

		
		// Takes the URL's last path segment: a URL ending in /dics/abc.zip gives abc.zip. With no
		// slash, lastIndexOf returns -1 and the whole URL is kept.
		fileName = url.substring(url.lastIndexOf('/') + 1);
		filePath = storage.getDownloadDicDir() + "/" + fileName;

		dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Not cancelable, so the back key can't close it while the task callbacks still write to
		// its views.
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.download_dialog_layout);
		TextView nameView = (TextView) dialog.findViewById(R.id.tv_dic_name);
		TextView fromLangView = (TextView) dialog
				.findViewById(R.id.tv_from_language);
		TextView toLangView = (TextView) dialog.findViewById(R.id.tv_to_language);
		TextView wordCountView = (TextView) dialog
				.findViewById(R.id.tv_word_number_value);

		nameView.setText(dic.getDicName());
		fromLangView.setText(dic.getFromLanguage());
		toLangView.setText(dic.getToLanguage());
		wordCountView.setText(dic.getWordNumber() + " word");

		// Kept in fields because onProgress, onFinished and the listeners update these views after
		// this method returns.
		progressLayout = (LinearLayout) dialog.findViewById(R.id.wrap_btn);
		continueButton = (Button) dialog.findViewById(R.id.btn_continue_download);
		cancelButton = (Button) dialog.findViewById(R.id.btn_cancel_download);
		pauseButton = (Button) dialog.findViewById(R.id.btn_pause_download);
		downloadProgressBar = (ProgressBar) dialog.findViewById(R.id.progressbar_download);
		percentText = (TextView) dialog.findViewById(R.id.tv_percent);
		
		endProgressBar = (ProgressBar) dialog.findViewById(R.id.progressbar_end_download);
		waitText = (TextView) dialog.findViewById(R.id.tv_wait);
		cancelButton.setOnClickListener(new CancelDownloadListener(this));



		pauseButton.setOnClickListener(new PauseDownloadListener(this));
		continueButton.setOnClickListener(new ResumeDownloadListener(this));

		dialog.show();

		startDownload();

	}





	/**
	 * Called when DownloadTask ends. On success the buttons are hidden, an indeterminate bar
	 * replaces the progress bar and InstallTask unpacks filePath. A failure while not paused
	 * closes the dialog and removes the partial file and its record. A failure while paused leaves
	 * them in place for ResumeDownloadListener.
	 */
	@Override
	@SuppressLint("NewApi")
	public void onFinished(Boolean result, File downloadedFile) {
		if (result) {
			
			
			progressLayout.setVisibility(View.GONE);
			waitText.setVisibility(View.VISIBLE);
			downloadProgressBar.setVisibility(View.INVISIBLE);
			endProgressBar.setVisibility(View.VISIBLE);

			percentText.setText("در حال نصب\nدیکشنری...");
			percentText.setTextSize(18);
			InstallTask installTask = new InstallTask(activity, this);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
				installTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
						new String[] { filePath, fileName });
			else
				installTask.execute(new String[] { filePath, fileName });

		} else if (state != STATE_PAUSED) {
			dialog.dismiss();
			File file = new File(filePath);
			if (file.exists())
				file.delete();
			database.deleteDownloadByUrl(url);
		}

	}

	/**
	 * Called by InstallTask with the installed database path. The dialog closes whatever the
	 * result, but the archive is deleted and the row updated only on success.
	 */
	@Override
	public void onInstallFinished(Boolean result, String dbPath) {
		if (result) {

			DictionaryDbHelper helper = new DictionaryDbHelper(activity, dbPath);
			DictionaryInfo dic = helper.getDictionaryInfo();
			// Adds the dictionary and builds its word index only if no entry with the same
			// identifier and word count is stored; otherwise only a different toast appears.
			if (!database.dictionaryExists(dic.getIdentifier(), dic.getWordNumber())) {
				database.addDictionaryInfo(dic);
				helper.createWordIndex();
				Toast.makeText(activity, "دیکشنری با موفقیت نصب شد",
						Toast.LENGTH_LONG).show();

			} else
				Toast.makeText(activity, "دیکشنری قبلا وارد شده است",
						Toast.LENGTH_LONG).show();

			// The first installed dictionary becomes the default, stored by its database name;
			// later installs leave this preference alone.
			if (!prefs.contains("defaultdic"))
				prefs.edit().putString("defaultdic", dic.getDbName()).commit();
			// delete zip file

			File file = new File(filePath);
			if (file.exists())
				file.delete();
			// mark the installed dictionary as no longer downloadable
			((DictionaryInfo) dictionaries.get(pendingPosition)).setDownloadable(false);
			// Restyles the clicked button at once with the same inactive background getView uses
			// for rows that are not downloadable.
			storage.setBackgroundKeepPadding(currentButton,
					R.drawable.bg_btn_download_inactive);

		}
		dialog.dismiss();
	}

	/**
	 * Must run before any row click, because DownloadClickListener and onInstallFinished index
	 * this list by row position.
	 */
	@Override
	public void setDictionaries(ArrayList dictionaries) {
		this.dictionaries = dictionaries;
	}

	/**
	 * Shows progress both as text and as the bar value; 42 gives "42%".
	 */
	@Override
	public void onProgress(int progress) {
		percentText.setText(progress+"%");
		downloadProgressBar.setProgress(progress);
	}



	@Override
	public void onStatusChanged(int status) {

	}


	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is the id, so ids shift when items changes.
		return position;
	}

	/**
	 * Recycles rows through a DictionaryItemHolder kept in the view tag, inflating and looking up
	 * views only when convertView is null.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		DictionaryItemHolder holder;

		if (convertView == null) {

			holder = new DictionaryItemHolder();
			convertView = inflater
					.inflate(R.layout.download_dic_layout_item, null);
			holder.positionView = (TextView) convertView
					.findViewById(R.id.tv_position);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.tv_dic_name);
			holder.fromLangView = (TextView) convertView
					.findViewById(R.id.tv_from_language);
			holder.toLangView = (TextView) convertView
					.findViewById(R.id.tv_to_language);
			holder.wordCountView = (TextView) convertView
					.findViewById(R.id.tv_word_number_value);
			holder.downloadButton = (Button) convertView
					.findViewById(R.id.btn_start_download);
			holder.flagImage = (ImageView) convertView
					.findViewById(R.id.to_language_img);

			convertView.setTag(holder);

		} else {
			holder = (DictionaryItemHolder) convertView.getTag();

		}
		// get object to display at this index in the ArrayList
		final DictionaryInfo item = (DictionaryInfo) items.get(position);
		if (item != null) {
			// Set some text to display in the text views
			holder.nameView.setText(item.getDicName());
			holder.fromLangView.setText(item.getFromLanguage());
			holder.toLangView.setText(item.getToLanguage());
			holder.wordCountView.setText(item.getWordNumber() + " word");
			holder.downloadButton.setText(item.getSizeMb() + "\n" + "mb");

			holder.positionView.setText(String.valueOf(position));
			// check if dictionary already downloaded , change style
			if (!item.isDownloadable())
				storage.setBackgroundKeepPadding(holder.downloadButton,
						R.drawable.bg_btn_download_inactive);
			else
				storage.setBackgroundKeepPadding(holder.downloadButton,
						R.drawable.bg_btn_download);

			// A bilateral value of "1", in any case, picks the two-way icon; any other value gets
			// the one-way icon.
			if (item.getBilateral().equalsIgnoreCase("1"))
				holder.flagImage.setImageResource(R.drawable.to_icon_bilateral);
			else
				holder.flagImage.setImageResource(R.drawable.to_icon_right);

		}

		// A new listener is set on every bind, so a recycled button carries the position it now
		// shows and not an earlier one.
		holder.downloadButton.setOnClickListener(new DownloadClickListener(this, position));

		return convertView;
	}

}
