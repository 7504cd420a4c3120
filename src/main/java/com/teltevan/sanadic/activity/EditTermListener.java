/*
 * Handles the edit button of the term dialog: it closes the edit/delete dialog and then calls
 * TermSearchFragment.showEditDialog, which opens a separate editor for the same list position.
 */
package com.teltevan.sanadic.activity;

import android.app.Dialog;
import android.view.View;

/**
 * Opens the edit dialog for the long-pressed term.
 */
class EditTermListener implements View.OnClickListener {

    final TermLongClickListener owner;
    private final Dialog dialog;
    private final int position;

    EditTermListener(TermLongClickListener termLongClickListener, final Dialog dialog, int position) {
        owner = termLongClickListener;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        owner.fragment.showEditDialog(position);
    }
}
