/*
 * Deletes the term at a list position from the flashcardterms table once confirmed, then keeps the
 * in-memory list and the screen in step with the database.
 */
package com.teltevan.sanadic.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

class GroupTermDeleteConfirmListener implements View.OnClickListener {

    final GroupTermLongClickListener longClickListener;
    private final int position;
    private final Dialog dialog;

    GroupTermDeleteConfirmListener(GroupTermLongClickListener longClickListener, int position, Dialog dialog) {
        this.longClickListener = longClickListener;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        // deleteById returns the count of rows removed; only a positive count removes the item
        // from terms, so a failed delete leaves the list and the table matching.
        int deletedRows = longClickListener.activity.databaseHelper.deleteById("flashcardterms", longClickListener.activity.terms.get(position).getId());
        dialog.dismiss();
        if (deletedRows > 0) {
            Toast.makeText(longClickListener.activity, "عبارت با موفقیت حذف شد.", Toast.LENGTH_LONG).show();
            longClickListener.activity.terms.remove(position);
            longClickListener.activity.termsAdapter.notifyDataSetChanged();
            // When the last term is gone, the read button is hidden and the empty text shown, the
            // reverse of what AddTermListener does when the first term is added.
            if (longClickListener.activity.termsAdapter.getCount() == 0) {
                longClickListener.activity.readFlashcardButton.setVisibility(View.GONE);
                longClickListener.activity.emptyText.setVisibility(View.VISIBLE);
            }
        } else
            Toast.makeText(longClickListener.activity, "خطا در حذف عبارت", Toast.LENGTH_LONG).show();
    }
}
