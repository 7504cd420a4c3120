/*
 * Starts a new term search on every edit of the fragment's search field. onTextChanged hides the
 * empty message and switches the clear button and the field's right padding. afterTextChanged
 * stores the query, resets offset to 0, installs a fresh empty list and TermListAdapter, and calls
 * startSearch. The results arrive in TermSearchFragment.onListLoaded.
 */
package com.teltevan.sanadic.activity;

import android.annotation.TargetApi;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.teltevan.sanadic.adapter.TermListAdapter;

import java.util.ArrayList;

/**
 * Handles text changes in the search field: filters terms live.
 */
class TermSearchWatcher implements TextWatcher {

    final TermSearchFragment fragment;
    private final int paddingLeft;
    private final int paddingTop;
    private final int clearPaddingRight;
    private final int paddingBottom;
    private final int paddingRight;

    TermSearchWatcher(TermSearchFragment termSearchFragment, int paddingLeft, int paddingTop, int clearPaddingRight,
            int paddingBottom, int paddingRight) {
        fragment = termSearchFragment;
        this.paddingLeft = paddingLeft;
        this.paddingTop = paddingTop;
        this.clearPaddingRight = clearPaddingRight;
        this.paddingBottom = paddingBottom;
        this.paddingRight = paddingRight;
    }

    @Override
    @TargetApi(11)
    public void afterTextChanged(Editable s) {
        fragment.searchQuery = s.toString();
        fragment.offset = 0;
        // A pending or finished task has no load in progress, so the footer is added again as the
        // loading row; a running task is cancelled instead, and its footer stays in place because
        // onListLoaded has not run for it.
        if ((fragment.searchTask.getStatus() == AsyncTask.Status.PENDING)
                || (fragment.searchTask.getStatus() == AsyncTask.Status.FINISHED)) {
            fragment.resultList.addFooterView(fragment.footerView);
        } else {
            fragment.searchTask.cancel(true);
        }
        // The list and adapter are replaced rather than cleared, so rows from the previous query
        // disappear, and setAdapter makes the list show the new empty adapter at once.
        fragment.terms = new ArrayList();
        fragment.termAdapter = new TermListAdapter(fragment.activity, fragment.terms);
        fragment.resultList.setAdapter(fragment.termAdapter);
        fragment.startSearch(fragment.searchQuery);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        fragment.emptyMessage.setVisibility(View.GONE);
        if (s.length() > 0) {
            fragment.clearButton.setVisibility(View.VISIBLE);
            fragment.searchField.setPadding(paddingLeft, paddingTop, clearPaddingRight, paddingBottom);
            // A new ClearTermSearchListener is attached on every non-empty change; clearing the
            // field calls this watcher again with empty text, which hides the button and detaches
            // its handler.
            fragment.clearButton.setOnClickListener(new ClearTermSearchListener(this));
        } else {
            fragment.searchField.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            fragment.clearButton.setVisibility(View.GONE);
            fragment.clearButton.setOnClickListener(null);
        }
    }
}
