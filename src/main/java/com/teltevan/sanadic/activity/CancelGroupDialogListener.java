/*
 * Close control of the create-group dialog: it only dismisses the dialog it was given, so no
 * activity state or stored data changes.
 */
package com.teltevan.sanadic.activity;

import android.app.Dialog;
import android.view.View;

class CancelGroupDialogListener implements View.OnClickListener {

    final CreateGroupClickListener clickListener;
    private final Dialog dialog;

    CancelGroupDialogListener(CreateGroupClickListener clickListener, Dialog dialog) {
        this.clickListener = clickListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
