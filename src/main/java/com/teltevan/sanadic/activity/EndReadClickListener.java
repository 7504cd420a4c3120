/*
 * Ends a flashcard reading run from its end page. It starts FlashcardActivity, finishes the
 * current activity, applies transition 1, then reports onReadEnded(true) to the host.
 */
package com.teltevan.sanadic.activity;

import android.content.Intent;
import android.view.View;

class EndReadClickListener implements View.OnClickListener
{
    final ReadTermFragment fragment;

    EndReadClickListener(ReadTermFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(fragment.activity, FlashcardActivity.class);
        // CLEAR_TOP removes any activities above an existing FlashcardActivity in the task, so no
        // second copy is stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        fragment.startActivity(intent);
        fragment.activity.finish();
        fragment.appHelper.overridePageTransition(1);
        fragment.host.onReadEnded(true);
    }
}
