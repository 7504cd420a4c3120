/*
 * Drives the floating window's live search as the user types. Android calls onTextChanged before
 * afterTextChanged. The first records whether the field is empty and toggles the clear button and
 * right padding. The second stores the query, cancels a lookup still in progress, resets the
 * suggestions to a fresh empty adapter and calls lookupWord only for non-empty text. The two share
 * state through window.searchFieldEmpty.
 */
package com.teltevan.sanadic.activity;

import android.annotation.TargetApi;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.teltevan.sanadic.adapter.SearchResultAdapter;

import java.util.ArrayList;

class SearchTextWatcher implements TextWatcher {
    final FloatDicWindow window;
    private final int paddingLeft;
    private final int paddingTop;
    private final int paddingRight;
    private final int paddingBottom;
    private final int emptyPaddingRight;

    SearchTextWatcher(FloatDicWindow window, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom, int emptyPaddingRight) {
        this.window = window;
        this.paddingLeft = paddingLeft;
        this.paddingTop = paddingTop;
        this.paddingRight = paddingRight;
        this.paddingBottom = paddingBottom;
        this.emptyPaddingRight = emptyPaddingRight;
    }

    @TargetApi(11)
    public void afterTextChanged(Editable editable) {
        this.window.queryText = editable.toString();
        // Only a task that is neither PENDING nor FINISHED, that is RUNNING, gets cancelled, and
        // cancel(true) may interrupt its thread.
        if (this.window.lookupTask.getStatus() != AsyncTask.Status.PENDING && this.window.lookupTask.getStatus() != AsyncTask.Status.FINISHED) {
            this.window.lookupTask.cancel(true);
        }
        // Suggestions are cleared on every edit, including when the field becomes empty, so
        // results for the previous text are dropped.
        this.window.wordList = new ArrayList();
        this.window.adapter = new SearchResultAdapter(this.window, this.window.wordList);
        this.window.searchList.setAdapter(this.window.adapter);
        // onTextChanged runs first, so searchFieldEmpty is already true for empty text and suggestions
        // are skipped then.
        if (!this.window.searchFieldEmpty) {
            this.window.lookupWord(this.window.queryText);
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.window.notFoundText.setVisibility(View.GONE);
        if (s.length() > 0) {
            // With text, the right padding is paddingRight and the clear button is shown and
            // wired. When the field is empty, emptyPaddingRight is used and the button is hidden
            // and unwired.
            this.window.searchFieldEmpty = false;
            this.window.clearButton.setVisibility(View.VISIBLE);
            this.window.searchField.setPadding(this.paddingLeft, this.paddingTop, this.paddingRight, this.paddingBottom);
            this.window.clearButton.setOnClickListener(new FloatDicClearSearchListener(this));
            return;
        }
        this.window.searchFieldEmpty = true;
        this.window.searchField.setPadding(this.paddingLeft, this.paddingTop, this.emptyPaddingRight, this.paddingBottom);
        this.window.clearButton.setVisibility(View.GONE);
        this.window.clearButton.setOnClickListener(null);
    }
}
