/*
 * Gates the flashcard tool on the search screen behind the "premium" preference. When it is true
 * the tool opens FlashcardActivity with transition 1; otherwise it shows a long toast with a fixed
 * message and stays on the screen.
 */
package com.teltevan.sanadic.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class FlashcardToolClickListener implements View.OnClickListener
{
    final SearchFragment fragment;

    FlashcardToolClickListener(SearchFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        // A missing "premium" key counts as false, so a user without the stored flag always gets
        // the toast.
        if (fragment.prefs.getBoolean("premium", false))
        {
            Intent myIntent = new Intent(fragment.activity, FlashcardActivity.class);
            fragment.startActivity(myIntent);
            fragment.viewHelper.overridePageTransition(1);
        }
        else
        {
            Toast.makeText(fragment.activity, "\u0627\u06cc\u0646 \u0642\u0633\u0645\u062a \u0628\u0631\u0627\u06cc \u0646\u0633\u062e\u0647 \u06a9\u0627\u0645\u0644 \u0641\u0639\u0627\u0644 \u0645\u06cc \u0628\u0627\u0634\u062f", Toast.LENGTH_LONG).show();
        }
    }
}
