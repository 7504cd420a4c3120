package com.teltevan.sanadic.activity;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the edit dialog without saving; the fragment reference is kept but not used here.
 */
class CloseEditDialogListener implements View.OnClickListener {
    final TermSearchFragment activity;
    private final Dialog mDialog;

    CloseEditDialogListener(TermSearchFragment termSearchFragment, Dialog dialog) {
        this.activity = termSearchFragment;
        this.mDialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.mDialog.dismiss();
    }
}
