package com.teltevan.sanadic.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

/**
 * Opens the flashcard screen on tab 1 in a cleared task and finishes this screen, so Back does not
 * return here. It also sets the page transition.
 */
class GoToFlashcardListener implements View.OnClickListener{

    final CreateGroupClickListener clickListener;
    private final Dialog dialog;

    GoToFlashcardListener(CreateGroupClickListener clickListener, Dialog dialog) {
        this.clickListener = clickListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        dialog.dismiss();
        Intent flashcardIntent = new Intent(clickListener.activity, FlashcardActivity.class);
        flashcardIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        flashcardIntent.putExtra("tabnum", 1);
        clickListener.activity.startActivity(flashcardIntent);
        clickListener.activity.finish();
        clickListener.activity.appHelper.overridePageTransition(1);
    }
}
