/*
 * Closes the edit/delete dialog and then opens the group name dialog in edit mode for the same
 * list position. Because the first dialog closes before the second opens, only one is on screen.
 */
package com.teltevan.sanadic.activity;

import android.app.Dialog;
import android.view.View;

class EditGroupClickListener implements View.OnClickListener {
    final GroupLongClickListener owner;
    private final Dialog dialog;
    private final int position;

    EditGroupClickListener(GroupLongClickListener owner, Dialog dialog, int position) {
        this.owner = owner;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        this.owner.owner.showGroupDialog(true, this.position);
    }
}
