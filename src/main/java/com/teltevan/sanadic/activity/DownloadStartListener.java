/*
 * Starts the dictionary data download when the start button is clicked. It swaps the start and
 * cancel buttons and queues a zip file with the system DownloadManager into the app's external
 * files directory. It then registers the activity's receiver for download-complete broadcasts and
 * launches a DownloadProgressTask. The download id is kept in the activity, where
 * DownloadCancelListener reads it, and also in the "MyPreferences" preferences.
 */
package com.teltevan.sanadic.activity;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.app.DownloadManager.Request;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;

class DownloadStartListener implements View.OnClickListener {
    final DownloadActivity activity;

	DownloadStartListener(DownloadActivity activity) {
		this.activity = activity;
	}
	
	@Override
	@SuppressLint({ "InlinedApi", "NewApi" })
	public void onClick(View v) {
		activity.downloadActive = true;
		activity.startButton.startAnimation(activity.appHelper.applyAnimationWithListener(4, activity.percentText, false));
		activity.startButton.setVisibility(View.GONE);
		activity.cancelButton.startAnimation(activity.appHelper.applyAnimationWithListener(3, activity.percentText, false));
		activity.cancelButton.setVisibility(View.VISIBLE);
		
		// The preferences and DownloadManager are fetched on each click and stored on the
		// activity, so DownloadCancelListener uses the same manager that queued the file.
		activity.prefs = activity.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
		activity.downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
		
		Uri uri = Uri.parse("http://downloads.example/download/504_Absolutely_Essential_Words.zip");
		Request request = new Request(uri);
		
		// Wi-Fi or mobile data may be used, but not while roaming.
		request.setAllowedNetworkTypes(Request.NETWORK_WIFI | Request.NETWORK_MOBILE);
        request.setAllowedOverRoaming(false);
		request.setTitle("504_Absolutely_Essential_Words");
		request.setDescription("Android Data download using DownloadManager.");     
		// The file is saved in the DownloadDic subfolder of the app-specific external files
		// directory.
		request.setDestinationInExternalFilesDir(activity, "DownloadDic", "504_Absolutely_Essential_Words.zip");
		activity.downloadId = activity.downloadManager.enqueue(request);
		
		IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
		// Registered on each click; DownloadCancelListener unregisters it.
		activity.registerReceiver(activity.downloadReceiver, intentFilter);
		activity.progressTask = new DownloadProgressTask(activity);
		// From Honeycomb on, execute runs tasks one after another, so the thread pool executor is
		// used there; older versions call execute.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
			activity.progressTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}else{
		     activity.progressTask.execute();
		}
		// Committed so the download id outlives this activity instance.
		activity.prefs.edit().putLong("downloadId", activity.downloadId).commit();
	}
}
