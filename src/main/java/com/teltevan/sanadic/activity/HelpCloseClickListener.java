/*
 * Closes the no-cards dialog shown by the flashcard start button, leaving the user on the
 * flashcard screen without starting a session.
 */
package com.teltevan.sanadic.activity;

import android.app.Dialog;
import android.view.View;

class HelpCloseClickListener implements View.OnClickListener {
    final FlashcardStartClickListener owner;
    private final Dialog dialog;

    HelpCloseClickListener(FlashcardStartClickListener owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
