/*
 * Puts the list screen back into its loading state, with progress shown and the error and retry
 * views hidden, then loads the list again.
 */
package com.teltevan.sanadic.activity;

import android.view.View;

/* Handler for the retry button of the online dictionary list*/
class DownloadListRetryListener implements View.OnClickListener {
	final DownloadListDicActivity activity;
	DownloadListRetryListener(DownloadListDicActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.progressBar.setVisibility(View.VISIBLE);
		activity.progressTitle.setVisibility(View.VISIBLE);
		activity.errorText.setVisibility(View.GONE);
		activity.retryButton.setVisibility(View.GONE);
		// The address is reset before startLoading, so a retry always fetches this list.
		activity.dicListUrl = "http://vendor.example/get_list_dic_online.php";
		activity.startLoading();
	}
}
