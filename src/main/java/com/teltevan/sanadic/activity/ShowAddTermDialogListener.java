/*
 * Opens the term dialog with false for add mode, unlike EditOptionListener, which passes true and
 * a real list position.
 */
package com.teltevan.sanadic.activity;

import android.view.View;

class ShowAddTermDialogListener implements View.OnClickListener {

    final ShowListTermsInGroupActivity activity;

    ShowAddTermDialogListener(ShowListTermsInGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showEditTermDialog(false, 0);
    }
}
