/*
 * Close button of the activation dialog; it only dismisses the dialog stored on the
 * FeedbackActivity, which it reaches through the owning FeedbackClickListener.
 */
package com.teltevan.sanadic.activity;

import android.view.View;

/**
 * Closes the activation dialog.
 */
class ActiveDialogCloseListener implements View.OnClickListener {

    final FeedbackClickListener owner;

    ActiveDialogCloseListener(FeedbackClickListener feedbackClickListener) {
        owner = feedbackClickListener;
    }

    @Override
    public void onClick(View v) {
        owner.activity.dialog.dismiss();
    }
}
