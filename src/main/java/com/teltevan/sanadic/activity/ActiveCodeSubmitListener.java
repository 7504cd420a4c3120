/*
 * Handles the submit button of the activation dialog that FeedbackClickListener opens: it reads
 * the code field, then either flags the field as empty or dismisses the dialog and passes the text
 * to the activity's requestActivationCode.
 */
package com.teltevan.sanadic.activity;

import android.view.View;
import android.widget.EditText;

import com.teltevan.sanadic.R;

/**
 * Submits the entered activation code.
 */
class ActiveCodeSubmitListener implements View.OnClickListener {

    final FeedbackClickListener owner;
    private final EditText etActiveCode;

    ActiveCodeSubmitListener(FeedbackClickListener feedbackClickListener, EditText etActiveCode) {
        owner = feedbackClickListener;
        this.etActiveCode = etActiveCode;
    }

    @Override
    public void onClick(View v) {
        String activeCode = "";
        // An empty field keeps the dialog open and shows an error on the field, so the user can
        // try again.
        if (owner.activity.usageTracker.isNullOrEmpty(etActiveCode.getText().toString())) {
            etActiveCode.setError(owner.activity.getString(R.string.error_empty));
        } else {
            owner.activity.dialog.dismiss();
            activeCode = etActiveCode.getText().toString();
            owner.activity.requestActivationCode(activeCode);
        }
    }
}
