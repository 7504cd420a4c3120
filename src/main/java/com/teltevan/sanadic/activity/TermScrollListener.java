/*
 * Loads the next page of terms when the last row of the result list becomes visible and
 * TermSearchFragment's flags allow it, by adding the loading footer and calling startSearch with
 * the current query.
 */
package com.teltevan.sanadic.activity;

import android.widget.AbsListView;

class TermScrollListener implements AbsListView.OnScrollListener {

    final TermSearchFragment fragment;

    TermScrollListener(TermSearchFragment termSearchFragment) {
        fragment = termSearchFragment;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (((firstVisibleItem + visibleItemCount) == totalItemCount) && fragment.scrollLoadEnabled
                && fragment.loadFinished && fragment.hasMore) {
            fragment.resultList.addFooterView(fragment.footerView);
            fragment.startSearch(fragment.searchQuery);
        } else {
            // A scroll event that does not start a load turns scrollLoadEnabled back on after
            // startSearch cleared it.
            fragment.scrollLoadEnabled = true;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
