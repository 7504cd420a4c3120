/*
 * No button of the edit/delete dialog built by GroupTermLongClickListener: it dismisses the
 * dialog, so the term is kept and nothing is deleted.
 */
package com.teltevan.sanadic.activity;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {

    final GroupTermLongClickListener longClickListener;
    private final Dialog dialog;

    DialogDismissListener(GroupTermLongClickListener longClickListener, Dialog dialog) {
        this.longClickListener = longClickListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
