/*
 * Handles the no button of the edit/delete dialog that TermLongClickListener builds; it only
 * dismisses that dialog, so the term and the list stay unchanged.
 */
package com.teltevan.sanadic.activity;

import android.app.Dialog;
import android.view.View;

/**
 * Cancels the term action and closes the dialog.
 */
class CancelDialogListener implements View.OnClickListener {

    final TermLongClickListener owner;
    private final Dialog dialog;

    CancelDialogListener(TermLongClickListener termLongClickListener, Dialog dialog) {
        owner = termLongClickListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
