package com.teltevan.sanadic.activity;

import android.app.DownloadManager;
import android.content.Context;
import android.view.View;

/**
 * The remove button of DownloadActivity: removes the stored download through DownloadManager,
 * clears the stored id and resets the progress to 0%, as checkDownloadStatus does on a failure.
 */
class DownloadClickListener implements View.OnClickListener {
	final DownloadActivity downloadActivity;

	DownloadClickListener(DownloadActivity downloadActivity) {
		this.downloadActivity = downloadActivity;
	}

	@Override
	public void onClick(View v) {
		DownloadManager manager = (DownloadManager) downloadActivity.getSystemService(Context.DOWNLOAD_SERVICE);
		manager.remove(downloadActivity.prefs.getLong("downloadId", 0));
		downloadActivity.prefs.edit().remove("downloadId").commit();
		downloadActivity.downloadActive = false;
		downloadActivity.percentText.setText(String.valueOf(0) + "%");
		downloadActivity.progressBar.setProgress(0);
	}
}
