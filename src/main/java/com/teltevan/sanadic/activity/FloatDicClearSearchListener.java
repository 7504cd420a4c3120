/*
 * Empties the floating window's search field. SearchTextWatcher installs it on the clear button
 * only while the field has text.
 */
package com.teltevan.sanadic.activity;

import android.view.View;

class FloatDicClearSearchListener implements View.OnClickListener {
    final SearchTextWatcher watcher;

    FloatDicClearSearchListener(SearchTextWatcher searchTextWatcher) {
        this.watcher = searchTextWatcher;
    }

    public void onClick(View v) {
        this.watcher.window.searchField.setText("");
    }
}
