/*
 * Reacts to typing in the favorites search field. onTextChanged shows or hides the clear button
 * and switches the field's right padding. afterTextChanged starts a fresh search: it records the
 * query, resets the activity's offset to zero, installs a new empty word list and adapter, and
 * calls search. The caller measures the padding values once, so the field can switch between its
 * plain and widened right padding.
 */
package com.teltevan.sanadic.activity;

import android.annotation.TargetApi;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.teltevan.sanadic.adapter.FavoriteWordAdapter;

import java.util.ArrayList;

/**
 * Handles text changes in the search field: filters favorite words live.
 */
class FavoriteSearchWatcher implements TextWatcher {

    private final int clearPaddingRight;
    private final int paddingRight;
    private final int paddingLeft;
    final FavoriteActivity activity;
    private final int paddingTop;
    private final int paddingBottom;

    FavoriteSearchWatcher(FavoriteActivity activity, int paddingLeft, int paddingTop, int clearPaddingRight,
            int paddingBottom, int paddingRight) {
        this.activity = activity;
        this.paddingLeft = paddingLeft;
        this.paddingTop = paddingTop;
        this.clearPaddingRight = clearPaddingRight;
        this.paddingBottom = paddingBottom;
        this.paddingRight = paddingRight;
    }

    @Override
    @TargetApi(11)
    public void afterTextChanged(Editable s) {
        activity.lastSearch = s.toString();
        activity.offset = 0;
        // A task that is pending or finished is left alone and the loading footer is added for the
        // new search; a task that is still running is cancelled instead.
        if ((activity.wordTask.getStatus() == AsyncTask.Status.PENDING)
                || (activity.wordTask.getStatus() == AsyncTask.Status.FINISHED)) {
            activity.wordList.addFooterView(activity.footerView);
        } else {
            activity.wordTask.cancel(true);
        }
        // The old list and adapter are replaced rather than cleared, so the list starts empty for
        // the new query and shows no rows from the previous one.
        activity.words = new ArrayList<>();
        activity.adapter = new FavoriteWordAdapter(activity, activity.words);
        activity.wordList.setAdapter(activity.adapter);
        activity.search(activity.lastSearch);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.notExistText.setVisibility(View.GONE);
        // Non-empty text shows the clear button and uses clearPaddingRight; empty text restores
        // paddingRight and detaches the button's handler.
        if (s.length() > 0) {
            activity.clearButton.setVisibility(View.VISIBLE);
            activity.searchField.setPadding(paddingLeft, paddingTop, clearPaddingRight, paddingBottom);
            activity.clearButton.setOnClickListener(new ClearSearchClickListener(this));
        } else {
            activity.searchField.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            activity.clearButton.setVisibility(View.GONE);
            activity.clearButton.setOnClickListener(null);
        }
    }
}
