/*
 * Closes the long-press edit/delete dialog without deleting anything, so the group and its terms
 * stay as they were.
 */
package com.teltevan.sanadic.activity;

import android.app.Dialog;
import android.view.View;

class CancelDeleteClickListener implements View.OnClickListener {
    final GroupLongClickListener owner;
    private final Dialog dialog;

    CancelDeleteClickListener(GroupLongClickListener owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
