/*
 * Saves a new flashcard group named by the dialog's text field. Empty input sets an error on the
 * field and keeps the dialog open. Otherwise the group is inserted through groupDb, appended to
 * the fragment's in-memory list and shown via notifyDataSetChanged, without a reload from the
 * database.
 */
package com.teltevan.sanadic.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.teltevan.sanadic.model.FlashcardGroup;

class SaveNewGroupClickListener implements View.OnClickListener {
    final GroupsFragment owner;
    private EditText nameInput;
    private Dialog dialog;

    SaveNewGroupClickListener(GroupsFragment owner, EditText nameInput, Dialog dialog) {
        this.owner = owner;
        this.nameInput = nameInput;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        if (this.owner.appHelper.isNullOrEmpty(this.nameInput.getText().toString())) {
            this.nameInput.setError("نام گروه وارد نشده");
        } else {
            // The group's id starts as null and is filled in only from the insert's return value
            // below.
            FlashcardGroup group = new FlashcardGroup(null, this.nameInput.getText().toString(), "1", this.owner.appHelper.getTimestamp());
            // The long row id returned by addFlashcardGroup is narrowed to int before it becomes the string
            // id.
            group.setId(String.valueOf((int) this.owner.groupDb.addFlashcardGroup(group)));
            this.owner.groups.add(group);
            Toast.makeText(this.owner.activity, "گروه " + this.nameInput.getText().toString() + " به لیست اضافه شد.",
                    Toast.LENGTH_LONG).show();
            this.dialog.dismiss();
            this.owner.groupAdapter.notifyDataSetChanged();
        }
    }
}
