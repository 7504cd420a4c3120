/*
 * Reacts to the search field gaining focus: it slides the field to a zero top margin over 500 ms
 * and hides the tools panel. Losing focus does nothing. SearchFragment installs this listener only
 * while the firstFocus preference is still true.
 */
package com.teltevan.sanadic.activity;

import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

class SearchFocusListener implements View.OnFocusChangeListener
{
    final SearchFragment fragment;

    SearchFocusListener(SearchFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus)
    {
        if (hasFocus)
        {
            try
            {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) fragment.searchField.getLayoutParams();
                // The current top margin becomes the animation's start value, so the slide always
                // ends at zero wherever the field sits.
                int startMargin = params.topMargin;

                Animation marginAnimation = new MarginAnimation(this, startMargin);
                marginAnimation.setDuration(500);

                fragment.searchField.startAnimation(marginAnimation);
                // The tools panel gets animation 10 and is then set GONE at once.
                fragment.viewHelper.applyAnimationWithListener(10, fragment.showToolsWrap, false);
                fragment.showToolsWrap.setVisibility(View.GONE);
            }
            catch (Exception e)
            {
                // If anything above throws, the same end state is applied without animation: top
                // margin 0 and the tools panel hidden.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) fragment.searchField.getLayoutParams();
                params.topMargin = 0;
                fragment.searchField.setLayoutParams(params);
                fragment.showToolsWrap.setVisibility(View.GONE);
            }
        }

    }
}
