/*
 * Dismisses the term dialog it was built with, so nothing is saved and the activity's term list
 * stays as it was.
 */
package com.teltevan.sanadic.activity;

import android.app.Dialog;
import android.view.View;

class CloseTermDialogListener implements View.OnClickListener {

    final ShowListTermsInGroupActivity activity;
    private final Dialog dialog;

    CloseTermDialogListener(ShowListTermsInGroupActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
