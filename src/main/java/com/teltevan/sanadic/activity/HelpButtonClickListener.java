/*
 * Dismisses the no-cards dialog and opens the flashcard help screen. owner.owner is the
 * FlashcardFragment behind the start button, and it is used to start the activity and run the page
 * transition.
 */
package com.teltevan.sanadic.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class HelpButtonClickListener implements View.OnClickListener {
    final FlashcardStartClickListener owner;
    private final Dialog dialog;

    HelpButtonClickListener(FlashcardStartClickListener owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        Intent intent = new Intent(this.owner.owner.activity, FlashCardHelp.class);
        this.owner.owner.startActivity(intent);
        this.owner.owner.appHelper.overridePageTransition(1);
    }
}
