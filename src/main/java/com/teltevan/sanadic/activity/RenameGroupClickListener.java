/*
 * Renames the flashcard group at a fixed list position, using the dialog's text field. Empty input
 * sets an error on the field and keeps the dialog open. Otherwise it updates the title column by
 * the group's id, closes the dialog and refills the fragment's list from groupDb.
 */
package com.teltevan.sanadic.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

class RenameGroupClickListener implements View.OnClickListener {
    final GroupsFragment owner;
    private EditText nameInput;
    private int position;
    private Dialog dialog;

    RenameGroupClickListener(GroupsFragment owner, EditText nameInput, int position, Dialog dialog) {
        this.owner = owner;
        this.nameInput = nameInput;
        this.position = position;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        if (this.owner.appHelper.isNullOrEmpty(this.nameInput.getText().toString())) {
            this.nameInput.setError("نام گروه وارد نشده");
        } else {
            // position was captured when the listener was built and indexes groups as it stood
            // then.
            String groupId = this.owner.groups.get(this.position).getId();
            this.owner.groupDb.updateGroupColumn(groupId, "title", this.nameInput.getText().toString());
            Toast.makeText(this.owner.activity, "نام گروه با موفقیت تغییر یافت", Toast.LENGTH_LONG).show();
            this.dialog.dismiss();
            // The list is cleared and refilled in place, not reassigned, so any reference to it
            // held elsewhere sees the reloaded rows.
            this.owner.groups.clear();
            this.owner.groups.addAll(this.owner.groupDb.getAllFlashcardGroups());
            this.owner.groupAdapter.notifyDataSetChanged();
        }
    }
}
