/*
 * Deletes the long-pressed group and the terms stored under its id. On success it shows a toast
 * and restarts the flashcard screen on tab 1. On failure it shows an error toast, and the dialog
 * is dismissed in both cases.
 */
package com.teltevan.sanadic.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class DeleteGroupClickListener implements View.OnClickListener {
    final GroupLongClickListener owner;
    private final int position;
    private final Dialog dialog;

    DeleteGroupClickListener(GroupLongClickListener owner, int position, Dialog dialog) {
        this.owner = owner;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The group row goes first. Its affected count alone decides success below.
        int affected = this.owner.owner.groupDb.deleteById("flashcardgroup", this.owner.owner.groups.get(this.position).getId());
        // The term delete runs even when no group row was removed, and its count is not checked.
        this.owner.owner.groupDb.deleteByColumn("flashcardterms", "groupid", this.owner.owner.groups.get(this.position).getId());
        if (affected != 0) {
            Toast.makeText(this.owner.owner.activity, "گروه با موفقیت حذف شد.", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(this.owner.owner.activity, FlashcardActivity.class);
            // Starts a fresh flashcard screen opened on tab 1 and then finishes the current
            // activity, so the group list is built again.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("tabnum", 1);
            this.owner.owner.startActivity(intent);
            this.owner.owner.activity.finish();
            this.owner.owner.appHelper.overridePageTransition(1);
        } else {
            Toast.makeText(this.owner.owner.activity, "خطا در حذف گروه", Toast.LENGTH_LONG).show();
        }
        this.dialog.dismiss();
    }
}
