/*
 * Polls DownloadManager in the background for the download whose id DownloadActivity holds, and
 * mirrors its progress into the activity's percent text and progress bar. Each pass queries that
 * row. It returns true once the status is successful and otherwise publishes a percentage, which
 * onProgressUpdate shows on the UI thread. The loop shares downloadActive with the activity: it
 * runs while the flag is true, clears the flag itself on success, and ends with false when the
 * flag is cleared elsewhere, which resets the display to 0%.
 */
package com.teltevan.sanadic.activity;

import android.app.DownloadManager;
import android.database.Cursor;
import android.os.AsyncTask;
import android.util.Log;

public class DownloadProgressTask extends AsyncTask<Void, Integer, Boolean> {

	final DownloadActivity downloadActivity;

	public DownloadProgressTask(DownloadActivity downloadActivity) {
		this.downloadActivity = downloadActivity;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		
		while (downloadActivity.downloadActive) {
			final DownloadManager.Query q = new DownloadManager.Query();
			q.setFilterById(downloadActivity.downloadId);
			final Cursor cursor = downloadActivity.downloadManager.query(q);
			// When the query finds no row for the id, nothing is published and the loop queries
			// again.
			if (cursor.moveToFirst()) {

				int bytesDownloaded = cursor.getInt(cursor
						.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
				int bytesTotal = cursor.getInt(cursor
						.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));

				final int downloadStatus = cursor.getInt(cursor
						.getColumnIndex(DownloadManager.COLUMN_STATUS));
				if (downloadStatus == DownloadManager.STATUS_SUCCESSFUL) {
					downloadActivity.downloadActive = false;
					cursor.close();
					return true;
				}
				// The 100L literal widens to long before multiplying, so large byte counts do not
				// overflow int. For example, 512 of 2048 bytes gives 25. Until the total is known
				// (0 or -1) no progress is published.
				if (bytesTotal > 0) {
					final int percentDone = (int) ((bytesDownloaded * 100L) / bytesTotal);
					publishProgress(percentDone);
				}
			}
			cursor.close();
		}

		// Reached only when downloadActive was cleared outside this loop, so onPostExecute shows
		// the failure state.
		return false;
	}

	@Override
	protected void onPostExecute(Boolean result) {

		super.onPostExecute(result);

		if (result) {
			Log.d("DOWNLOADSTATE", "Download Complete");
			downloadActivity.percentText.setText("100%");
			downloadActivity.progressBar.setProgress(100);
		} else {
			Log.d("DOWNLOADSTATE", "Download Faild");
			downloadActivity.percentText.setText(String.valueOf(0) + "%");
			downloadActivity.progressBar.setProgress(0);
		}

	}

	@Override
	protected void onProgressUpdate(Integer... progress) {
		super.onProgressUpdate(progress);
		downloadActivity.percentText.setText(String.valueOf(progress[0]) + "%");
		downloadActivity.progressBar.setProgress(progress[0]);
	}
}
