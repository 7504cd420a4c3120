package com.teltevan.sanadic.activity;

import android.content.Intent;
import android.view.View;

/**
 * Starts DownloadActivity, the download of the "504 essential words" file, from the catalogue.
 */
class OpenDownloadActivityListener implements View.OnClickListener {
	final DownloadListDicActivity activity;

	OpenDownloadActivityListener(DownloadListDicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, DownloadActivity.class));
		activity.appHelper.overridePageTransition(1);
	}
}
