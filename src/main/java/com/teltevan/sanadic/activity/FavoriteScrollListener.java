/*
 * Loads more favorite words when the last list row becomes visible and the activity's searchIdle,
 * searchComplete and hasMore flags all allow it. It then adds the loading footer and calls search
 * again with the last query.
 */
package com.teltevan.sanadic.activity;

import android.widget.AbsListView;

/**
 * Handles scroll events on the favorites list, loading more results when the user reaches the bottom.
 */
class FavoriteScrollListener implements AbsListView.OnScrollListener {

    final FavoriteActivity activity;

    FavoriteScrollListener(FavoriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView listView, int firstVisible, int visibleCount, int totalCount) {
        if (((firstVisible + visibleCount) == totalCount) && activity.searchIdle && activity.searchComplete && activity.hasMore) {
            activity.wordList.addFooterView(activity.footerView);
            activity.search(activity.lastSearch);
        } else {
            // Any scroll event that does not start a load sets searchIdle back to true.
            activity.searchIdle = true;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int state) {
    }
}
