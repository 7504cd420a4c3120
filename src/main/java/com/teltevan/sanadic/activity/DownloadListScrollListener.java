/*
 * Loads the next page of the download list once its last row scrolls into view, adding the footer
 * view and starting the activity's load.
 */
package com.teltevan.sanadic.activity;

import android.widget.AbsListView;

/*Handler for Scroll Event*/
class DownloadListScrollListener implements AbsListView.OnScrollListener {
	final DownloadListDicActivity activity;
	DownloadListScrollListener(DownloadListDicActivity activity) {
		this.activity = activity;
	}	
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {		
		// The list is at its bottom when first plus visible equals total, e.g. rows 10 to 14 of 15
		// give 10 + 5 = 15. Any other case, including one where a flag is false, re-arms canLoad
		// for a later scroll.
		if (firstVisibleItem + visibleItemCount == totalItemCount && activity.canLoad && activity.ready && activity.hasMore) {
			activity.listView.addFooterView(activity.footerView);
			activity.startLoading();
		} else {
			activity.canLoad = true;
		}
	}
}
