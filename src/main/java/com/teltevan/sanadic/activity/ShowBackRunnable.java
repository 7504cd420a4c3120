/*
 * Runs 200 ms after a flip to the back side. It clears the running animation, starts animation 2
 * on the card area and makes the card area, the back text and both answer marks visible.
 */
package com.teltevan.sanadic.activity;

import android.view.View;

class ShowBackRunnable implements Runnable
{
    final ShowAnswerListener clickListener;

    ShowBackRunnable(ShowAnswerListener clickListener)
    {
        this.clickListener = clickListener;
    }

    @Override
    public void run()
    {
        // Stops the hide animation from the click so that animation 2 starts on a clean view.
        clickListener.fragment.wrapContentTerm.clearAnimation();
        clickListener.fragment.wrapContentTerm.startAnimation(clickListener.fragment.appHelper.applyAnimationWithListener(2, clickListener.fragment.wrapContentTerm, false));
        clickListener.fragment.wrapContentTerm.setVisibility(View.VISIBLE);
        clickListener.fragment.backTermView.setVisibility(View.VISIBLE);
        // Show correct & wrong marks with the back side
        clickListener.fragment.correctButton.setVisibility(View.VISIBLE);
        clickListener.fragment.wrongButton.setVisibility(View.VISIBLE);
    }
}
