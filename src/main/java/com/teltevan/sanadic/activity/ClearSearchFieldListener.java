package com.teltevan.sanadic.activity;

import android.view.View;

/**
 * Clears SearchFragment's search field when the clear button is pressed.
 */
class ClearSearchFieldListener implements View.OnClickListener {

    final SearchFragmentTextWatcher watcher;

    ClearSearchFieldListener(SearchFragmentTextWatcher searchTextWatcher) {
        watcher = searchTextWatcher;
    }

    @Override
    public void onClick(View v) {
        // An empty string goes through the watcher, which hides the button and reloads the full
        // list.
        watcher.fragment.searchField.setText("");
    }
}
