package com.teltevan.sanadic.activity;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered by DownloadStartListener for ACTION_DOWNLOAD_COMPLETE; lets the activity read the
 * final status of its download.
 */
class DownloadCompleteReceiver extends BroadcastReceiver {
	final DownloadActivity activity;

	DownloadCompleteReceiver(DownloadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction()))
			activity.checkDownloadStatus();
	}
}
