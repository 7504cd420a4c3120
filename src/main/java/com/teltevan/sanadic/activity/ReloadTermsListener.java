package com.teltevan.sanadic.activity;

import android.view.View;

/**
 * Opens the term dialog with the edit flag off instead of for an existing row.
 */
class ReloadTermsListener implements View.OnClickListener {

    final ShowListTermsInGroupActivity activity;

    ReloadTermsListener(ShowListTermsInGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showEditTermDialog(false, 0);
    }
}
