/*
 * Animates the search field's top margin from its starting value down to zero. It reads and writes
 * the field's layout params through the focus listener's fragment on every frame.
 */
package com.teltevan.sanadic.activity;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;

class MarginAnimation extends Animation
{
    final SearchFocusListener focusListener;
    private final int startMargin;

    MarginAnimation(SearchFocusListener focusListener, int startMargin)
    {
        super();
        this.focusListener = focusListener;
        this.startMargin = startMargin;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t)
    {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) focusListener.fragment.searchField.getLayoutParams();
        // The margin shrinks linearly with interpolated time; the int cast drops fractions. With a
        // start of 120, time 0.25 gives 90, 0.5 gives 60 and 1.0 gives 0.
        params.topMargin = (int) (startMargin - (startMargin * interpolatedTime));
        focusListener.fragment.searchField.setLayoutParams(params);
    }
}
