/*
 * Reacts to edits of SearchFragment's search field. Each change of text stores it as lastQuery,
 * resets the paging offset, cancels a search still running, gives the list a fresh empty adapter
 * and starts a new search; the scroll listener later pages on with the same lastQuery. Alongside,
 * onTextChanged shows the clear button and sets a different right padding while the field holds
 * text, and undoes both when it is empty.
 */
package com.teltevan.sanadic.activity;

import android.annotation.TargetApi;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.teltevan.sanadic.adapter.SearchItemAdapter;

import java.util.ArrayList;

/**
 * Handles text changes in SearchFragment's search field: searches the words live.
 */
class SearchFragmentTextWatcher implements TextWatcher {

    final SearchFragment fragment;
    private final int paddingLeft;
    private final int paddingTop;
    /**
     * Right padding used while the clear button is shown; paddingRight is used when the field is
     * empty.
     */
    private final int clearPaddingRight;
    private final int paddingBottom;
    private final int paddingRight;

    SearchFragmentTextWatcher(SearchFragment searchFragment, int paddingLeft, int paddingTop, int clearPaddingRight,
            int paddingBottom, int paddingRight) {
        fragment = searchFragment;
        this.paddingLeft = paddingLeft;
        this.paddingTop = paddingTop;
        this.clearPaddingRight = clearPaddingRight;
        this.paddingBottom = paddingBottom;
        this.paddingRight = paddingRight;
    }

    @Override
    @TargetApi(11)
    public void afterTextChanged(Editable s) {
        fragment.lastQuery = s.toString();
        // Offset 0 makes the new query start from its first page of results.
        fragment.offset = 0;
        if ((fragment.searchTask.getStatus() == AsyncTask.Status.PENDING)
                || (fragment.searchTask.getStatus() == AsyncTask.Status.FINISHED)) {
            fragment.resultList.addFooterView(fragment.footerView);
        } else {
            // A task still running is cancelled here, and in this case no footer is added.
            fragment.searchTask.cancel(true);
        }
        // A new list and adapter drop the rows of the previous query before its first page
        // arrives.
        fragment.results = new ArrayList();
        fragment.adapter = new SearchItemAdapter(fragment.activity, fragment.results);
        fragment.resultList.setAdapter(fragment.adapter);
        fragment.startSearch(fragment.lastQuery);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The no-word label is hidden while typing and shown again only by onSearchResults.
        fragment.noWordLabel.setVisibility(View.GONE);
        if (s.length() > 0) {
            fragment.clearFieldButton.setVisibility(View.VISIBLE);
            fragment.searchField.setPadding(paddingLeft, paddingTop, clearPaddingRight, paddingBottom);
            // Clearing the text calls this method again with length 0, which hides the button and
            // removes its listener.
            fragment.clearFieldButton.setOnClickListener(new ClearSearchFieldListener(this));
        } else {
            fragment.searchField.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            fragment.clearFieldButton.setVisibility(View.GONE);
            fragment.clearFieldButton.setOnClickListener(null);
        }
    }
}
