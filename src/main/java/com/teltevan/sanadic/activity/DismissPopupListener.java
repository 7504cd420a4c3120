package com.teltevan.sanadic.activity;

import android.view.View;

/**
 * Closes the delete dialog without deleting anything.
 */
class DismissPopupListener implements View.OnClickListener {

    final DeleteDictionaryDialogListener parentListener;

    DismissPopupListener(DeleteDictionaryDialogListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void onClick(View v) {
        parentListener.fragment.dialog.dismiss();
    }
}
