/*
 * Closes the dialog it was built with when the bound view is tapped. onClick never uses the owning
 * GroupsFragment.
 */
package com.teltevan.sanadic.activity;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final GroupsFragment owner;
    private Dialog dialog;

    DismissDialogClickListener(GroupsFragment owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
