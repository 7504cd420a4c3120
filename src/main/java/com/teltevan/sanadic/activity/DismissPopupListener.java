/*
 * Cancels a dictionary deletion by dismissing the outer object's dictionary dialog; no file,
 * record or preference changes.
 */
package com.teltevan.sanadic.activity;

import android.view.View;

class DismissPopupListener implements View.OnClickListener {

    final DeleteDictLongClickListener parentListener;

    DismissPopupListener(DeleteDictLongClickListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void onClick(View v) {
        parentListener.outer.dictDialog.dismiss();
    }
}
