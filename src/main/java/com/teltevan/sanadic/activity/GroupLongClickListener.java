/*
 * Opens an edit/delete dialog for the long-pressed group. The dialog has two panels: one with edit
 * and delete buttons, and one with a delete question and its yes and no buttons. Tapping delete
 * reveals the question panel, yes deletes, no closes, and edit opens the rename dialog. Each child
 * listener receives this object so it can reach the fragment through owner.
 */
package com.teltevan.sanadic.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltevan.sanadic.R;

class GroupLongClickListener implements AdapterView.OnItemLongClickListener {
    final GroupsFragment owner;

    GroupLongClickListener(GroupsFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView adapterView, View view, int position, long id) {
        Dialog editDeleteDialog = new Dialog(this.owner.activity);
        // A failure to drop the title or clear the background is ignored, and the dialog opens
        // with default styling.
        try {
            editDeleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            editDeleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (Exception ignored) {
        }
        editDeleteDialog.setContentView(R.layout.edit_delete_layout);
        Button editBtn = (Button) editDeleteDialog.findViewById(R.id.btn_edit);
        Button deleteBtn = (Button) editDeleteDialog.findViewById(R.id.btn_delete);
        ((Button) editDeleteDialog.findViewById(R.id.btn_yes)).setOnClickListener(new DeleteGroupClickListener(this, position, editDeleteDialog));
        ((Button) editDeleteDialog.findViewById(R.id.btn_no)).setOnClickListener(new CancelDeleteClickListener(this, editDeleteDialog));
        LinearLayout editDeleteWrap = (LinearLayout) editDeleteDialog.findViewById(R.id.wrap_btn_edit_delete);
        LinearLayout confirmDeleteWrap = (LinearLayout) editDeleteDialog.findViewById(R.id.wrap_ask_delete);
        TextView confirmText = (TextView) editDeleteDialog.findViewById(R.id.tv_ask_delete);
        confirmText.setText("آیا می خواهید این گروه را حذف کنید ؟");
        editBtn.setOnClickListener(new EditGroupClickListener(this, editDeleteDialog, position));
        // Delete does not remove anything itself; it only swaps the button row for the question
        // inside the same dialog.
        deleteBtn.setOnClickListener(new ShowDeleteConfirmClickListener(this, editDeleteWrap, confirmText, confirmDeleteWrap));
        editDeleteDialog.show();
        // Returning true consumes the long press, so the list does not also deliver a normal item
        // click that would open the group.
        return true;
    }
}
