package com.teltevan.sanadic.activity;

import android.view.View;

/**
 * Click listener that keeps a reference to the DownloadActivity it was built for.
 */
class DownloadClickListener implements View.OnClickListener {
	final DownloadActivity downloadActivity;

	DownloadClickListener(DownloadActivity downloadActivity) {
		this.downloadActivity = downloadActivity;
	}

	@Override
	public void onClick(View v) {
	}
}
