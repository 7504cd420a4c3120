package com.teltevan.sanadic.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens flashcard reading for the current group, passing its id under "groupRead", with the page
 * transition.
 */
class ReadGroupClickListener implements View.OnClickListener {

    final ShowListTermsInGroupActivity activity;

    ReadGroupClickListener(ShowListTermsInGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(activity, ReadFlashCardActivity.class);
        intent.putExtra("groupRead", activity.groupId);
        activity.startActivity(intent);
        activity.appHelper.overridePageTransition(1);
    }
}
