/*
 * When tapped, replaces ReadFlashCardActivity with FlashcardActivity, passing tabnum 1 with the
 * NEW_TASK and CLEAR_TOP flags. It then finishes the current activity and applies page transition
 * 1 through appHelper.
 */
package com.teltevan.sanadic.activity;

import android.content.Intent;
import android.view.View;

class OpenFlashcardClickListener implements View.OnClickListener {
    final ReadFlashCardActivity activity;

    OpenFlashcardClickListener(ReadFlashCardActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Intent intent = new Intent(this.activity, FlashcardActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("tabnum", 1);
        this.activity.startActivity(intent);
        this.activity.finish();
        this.activity.appHelper.overridePageTransition(1);
    }
}
