/*
 * Dismisses an edit dialog opened from TermSearchFragment when clicked. The fragment reference is
 * stored, but onClick only closes the dialog.
 */
package com.teltevan.sanadic.activity;

import android.app.Dialog;
import android.view.View;

class CloseEditDialogListener implements View.OnClickListener {
    final TermSearchFragment fragment;
    private final Dialog dialog;

    CloseEditDialogListener(TermSearchFragment termSearchFragment, Dialog dialog) {
        this.fragment = termSearchFragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
