package com.teltevan.sanadic.activity;

import android.view.View;

/**
 * The remove button of DownloadActivity: removes the stored download, as a failure does.
 */
class DownloadRemoveListener implements View.OnClickListener {
	final DownloadActivity downloadActivity;

	DownloadRemoveListener(DownloadActivity downloadActivity) {
		this.downloadActivity = downloadActivity;
	}

	@Override
	public void onClick(View v) {
		downloadActivity.removeStoredDownload();
	}
}
