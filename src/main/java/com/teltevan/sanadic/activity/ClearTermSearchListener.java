package com.teltevan.sanadic.activity;

import android.view.View;

/**
 * Clears the term search field when the clear button is pressed.
 */
class ClearTermSearchListener implements View.OnClickListener {

    /**
     * Kept so the click can reach the fragment's search field through the watcher.
     */
    final TermSearchWatcher watcher;

    ClearTermSearchListener(TermSearchWatcher termSearchWatcher) {
        watcher = termSearchWatcher;
    }

    @Override
    public void onClick(View v) {
        // An empty string goes through the watcher, which hides the button and reloads the full
        // list.
        watcher.fragment.searchField.setText("");
    }
}
