package com.teltevan.sanadic.activity;

import android.widget.AbsListView;

/**
 * Loads the next page of terms when the end of the list comes into view.
 */
class GroupTermsScrollListener implements AbsListView.OnScrollListener {

    final ShowListTermsInGroupActivity activity;

    GroupTermsScrollListener(ShowListTermsInGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Loads only when the last row is visible and all three flags are true. Any other callback
        // sets scrollLoadEnabled, so the first callback only arms the next one. The footer is added before
        // loading.
        if (firstVisibleItem + visibleItemCount == totalItemCount && activity.scrollLoadEnabled && activity.isLoaded && activity.hasMore) {
            activity.termsList.addFooterView(activity.loadMoreFooter);
            activity.loadTerms();
        } else {
            activity.scrollLoadEnabled = true;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
