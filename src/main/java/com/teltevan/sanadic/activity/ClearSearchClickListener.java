package com.teltevan.sanadic.activity;

import android.view.View;

/**
 * Handles clicks on the search field's clear (X) button.
 */
class ClearSearchClickListener implements View.OnClickListener {

    /**
     * Kept so the click can reach the activity's search field through the watcher.
     */
    final FavoriteSearchWatcher watcher;

    ClearSearchClickListener(FavoriteSearchWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public void onClick(View v) {
        // An empty string fires the watcher, which hides this button and reloads the unfiltered
        // list.
        watcher.activity.searchField.setText("");
    }
}
