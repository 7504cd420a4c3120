/*
 * Flips the checked state of the clicked CheckedTextView on each click.
 */
package com.teltevan.sanadic.activity;

import android.view.View;
import android.widget.CheckedTextView;

class CheckedToggleListener implements View.OnClickListener {

    final FeedbackActivity activity;

    CheckedToggleListener(FeedbackActivity feedbackActivity) {
        activity = feedbackActivity;
    }

    @Override
    public void onClick(View v) {
        // The cast requires that this listener is attached only to CheckedTextView views; any
        // other view type would throw ClassCastException.
        CheckedTextView textview = (CheckedTextView) v;
        if (textview.isChecked()) {
            textview.setChecked(false);
        } else {
            textview.setChecked(true);
        }
    }
}
