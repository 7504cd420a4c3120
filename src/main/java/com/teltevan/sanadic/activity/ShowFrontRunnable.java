/*
 * Runs 200 ms after a flip to the front side. It clears the running animation, starts animation 2
 * on the card area and shows the card area with the front text. The answer marks keep their
 * current visibility.
 */
package com.teltevan.sanadic.activity;

import android.view.View;

class ShowFrontRunnable implements Runnable
{
    final ShowAnswerListener clickListener;

    ShowFrontRunnable(ShowAnswerListener clickListener)
    {
        this.clickListener = clickListener;
    }

    @Override
    public void run()
    {
        clickListener.fragment.wrapContentTerm.clearAnimation();
        clickListener.fragment.wrapContentTerm.startAnimation(clickListener.fragment.appHelper.applyAnimationWithListener(2, clickListener.fragment.wrapContentTerm, false));
        clickListener.fragment.wrapContentTerm.setVisibility(View.VISIBLE);
        clickListener.fragment.frontTermView.setVisibility(View.VISIBLE);

    }
}
