/*
 * Cancels the running download. It removes the download from the DownloadManager by the stored
 * downloadId, unregisters the completion receiver, swaps the buttons back and clears
 * downloadActive. It undoes what DownloadStartListener sets up, so a start click must have
 * registered the receiver first; unregistering a receiver that is not registered throws
 * IllegalArgumentException.
 */
package com.teltevan.sanadic.activity;

import android.view.View;

class DownloadCancelListener implements View.OnClickListener{
	final DownloadActivity activity;

	DownloadCancelListener(DownloadActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.downloadManager.remove(activity.downloadId);
		activity.unregisterReceiver(activity.downloadReceiver);
		// Uses animation types 3 and 4 the other way round from DownloadStartListener.
		activity.startButton.startAnimation(activity.appHelper.applyAnimationWithListener(3, activity.percentText, false));
		activity.startButton.setVisibility(View.VISIBLE);
		activity.cancelButton.startAnimation(activity.appHelper.applyAnimationWithListener(4, activity.percentText, false));
		activity.cancelButton.setVisibility(View.GONE);
		activity.downloadActive = false;
	}

}
