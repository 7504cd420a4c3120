/*
 * Opens the FlashCardHelp screen from the flashcard fragment's help button, then asks AppHelper
 * for transition 1 once startActivity has been called.
 */
package com.teltevan.sanadic.activity;

import android.content.Intent;
import android.view.View;

class OpenHelpListener implements View.OnClickListener {
    final FlashcardFragment fragment;

    OpenHelpListener(FlashcardFragment flashcardFragment) {
        this.fragment = flashcardFragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.fragment.activity, FlashCardHelp.class);
        this.fragment.startActivity(intent);
        this.fragment.appHelper.overridePageTransition(1);
    }
}
