/*
 * Handles the first step of deleting a term in the TermLongClickListener dialog: it swaps the
 * edit/delete buttons for the question text and the yes/no buttons, whose handlers do the actual
 * work.
 */
package com.teltevan.sanadic.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Asks the user for confirmation before deleting a term.
 */
class DeleteAskListener implements View.OnClickListener {

    final TermLongClickListener owner;
    private final LinearLayout btnEditDelete;
    private final TextView askDelete;
    private final LinearLayout btnAskDelete;

    DeleteAskListener(TermLongClickListener termLongClickListener, LinearLayout btnEditDelete, TextView askDelete,
            LinearLayout btnAskDelete) {
        owner = termLongClickListener;
        this.btnEditDelete = btnEditDelete;
        this.askDelete = askDelete;
        this.btnAskDelete = btnAskDelete;
    }

    @Override
    public void onClick(View v) {
        // Nothing is deleted here; removal waits for DeleteConfirmListener on the yes button.
        btnEditDelete.setVisibility(View.GONE);
        askDelete.setVisibility(View.VISIBLE);
        btnAskDelete.setVisibility(View.VISIBLE);
    }
}
