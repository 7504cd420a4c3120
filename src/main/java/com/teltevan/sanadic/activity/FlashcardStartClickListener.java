/*
 * Starts a flashcard review session when the fragment has cards. When it has none, it instead
 * shows a dialog that offers a button to the flashcard help screen and a close button. Any
 * exception while checking the count or building that dialog falls through to starting the review
 * session anyway.
 */
package com.teltevan.sanadic.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.teltevan.sanadic.R;

class FlashcardStartClickListener implements View.OnClickListener {
    final FlashcardFragment owner;

    FlashcardStartClickListener(FlashcardFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        try {
            if (this.owner.termCount == 0) {
                Dialog dialog = new Dialog(this.owner.activity);
                // Removing the title and clearing the background only affect appearance, so a
                // failure here is ignored and the dialog still opens.
                try {
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                } catch (Exception ignored) {
                }
                dialog.setContentView(R.layout.alert_noflashcard_dialog_layout);
                ImageView closeButton = (ImageView) dialog.findViewById(R.id.btn_close);
                ((Button) dialog.findViewById(R.id.btn_go_help_flashcard)).setOnClickListener(new HelpButtonClickListener(this, dialog));
                closeButton.setOnClickListener(new HelpCloseClickListener(this, dialog));
                dialog.show();
                // Returning here keeps the review screen from opening behind the no-cards dialog.
                return;
            }
            Intent intent = new Intent(this.owner.activity, ReadFlashCardActivity.class);
            this.owner.startActivity(intent);
            this.owner.appHelper.overridePageTransition(1);
        } catch (Exception e) {
            // Repeats the normal start, so a failure in the branch above still opens the review
            // screen.
            Intent intent = new Intent(this.owner.activity, ReadFlashCardActivity.class);
            this.owner.startActivity(intent);
            this.owner.appHelper.overridePageTransition(1);
        }
    }
}
