/*
 * Flips a flashcard between its sides. It starts animation 1 on the card area and hides both that
 * area and the visible side's text; 200 ms later a runnable reveals the other side. speechText and
 * frontShown switch at once, before the reveal, so the play button already speaks the side that is
 * coming.
 */
package com.teltevan.sanadic.activity;

import android.os.Handler;
import android.text.Html;
import android.view.View;

class ShowAnswerListener implements View.OnClickListener
{
    final ReadTermFragment fragment;

    ShowAnswerListener(ReadTermFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        // Flips the card between its front and back side.

        if (fragment.frontShown)
        {
            fragment.wrapContentTerm.startAnimation(fragment.appHelper.applyAnimationWithListener(1, fragment.wrapContentTerm, false));
            fragment.wrapContentTerm.setVisibility(View.GONE);
            fragment.frontTermView.setVisibility(View.GONE);
            Handler handler = new Handler();
            // ShowBackRunnable reveals the back side after 200 ms and also makes the answer marks
            // visible.
            handler.postDelayed(new ShowBackRunnable(this), 200);
            fragment.speechText = Html.fromHtml(fragment.backTerm).toString();

            fragment.frontShown = false;
        }
        else
        {
            fragment.wrapContentTerm.startAnimation(fragment.appHelper.applyAnimationWithListener(1, fragment.wrapContentTerm, false));
            fragment.wrapContentTerm.setVisibility(View.GONE);
            fragment.backTermView.setVisibility(View.GONE);
            Handler handler = new Handler();
            // ShowFrontRunnable reveals the front side after 200 ms and leaves the answer marks as
            // they are.
            handler.postDelayed(new ShowFrontRunnable(this), 200);
            fragment.speechText = Html.fromHtml(fragment.frontTerm).toString();

            fragment.frontShown = true;
        }
    }
}
