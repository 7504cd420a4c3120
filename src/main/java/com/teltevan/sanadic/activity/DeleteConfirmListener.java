/*
 * Handles the yes button of the term dialog: it deletes the row for the term at the stored list
 * position from the flashcardterms table and closes the dialog. On success it also removes the
 * term from the fragment's list and refreshes the adapter. A toast is shown in both cases.
 */
package com.teltevan.sanadic.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

/**
 * Deletes the selected term from the database.
 */
class DeleteConfirmListener implements View.OnClickListener {

    final TermLongClickListener owner;
    private final int position;
    private final Dialog dialog;

    DeleteConfirmListener(TermLongClickListener termLongClickListener, int position, Dialog dialog) {
        owner = termLongClickListener;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String tableName = "flashcardterms";
        // deleteById returns the number of rows removed; zero means the term is still in the
        // database, so the in-memory list is left alone.
        int deletedRows = owner.fragment.dictionaryDatabase.deleteById(tableName,
                owner.fragment.terms.get(position).getId());
        dialog.dismiss();
        if (deletedRows > 0) {
            owner.fragment.terms.remove(position);
            Toast.makeText(owner.fragment.activity,
                    "\u0639\u0628\u0627\u0631\u062a \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u062d\u0630\u0641 \u0634\u062f.",
                    Toast.LENGTH_LONG).show();
            // The adapter is notified only after the list entry is removed, so the ListView
            // redraws without that row.
            owner.fragment.termAdapter.notifyDataSetChanged();
        } else {
            Toast.makeText(owner.fragment.activity, "\u062e\u0637\u0627 \u062f\u0631 \u062d\u0630\u0641 \u0639\u0628\u0627\u0631\u062a",
                    Toast.LENGTH_LONG).show();
        }
    }
}
