package com.teltevan.sanadic.activity;

import android.widget.AbsListView;

/**
 * Requests the next page of search results when the last row comes into view.
 */
class LoadMoreScrollListener implements AbsListView.OnScrollListener {

    final SearchFragment fragment;

    LoadMoreScrollListener(SearchFragment searchFragment) {
        fragment = searchFragment;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // startSearch clears searchIdle and searchComplete, and a short page clears hasMore.
        if (((firstVisibleItem + visibleItemCount) == totalItemCount) && fragment.searchIdle
                && fragment.searchComplete && fragment.hasMore) {
            fragment.resultList.addFooterView(fragment.footerView);
            fragment.startSearch(fragment.lastQuery);
        } else {
            // Any other scroll event turns scroll loading back on. Only searchComplete then blocks
            // a second request.
            fragment.searchIdle = true;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
