package com.teltevan.sanadic.activity;

import android.support.v4.view.ViewPager;

/**
 * Of the three callbacks, only onPageSelected(int) acts.
 */
class FlashcardPageChangeListener implements ViewPager.OnPageChangeListener {
    final FlashcardActivity activity;

    FlashcardPageChangeListener(FlashcardActivity activity) {
        this.activity = activity;
    }

    public void onPageSelected(int position) {
        // The page position is passed unchanged to actionBar.setSelectedNavigationItem.
        this.activity.actionBar.setSelectedNavigationItem(position);
    }

    public void onPageScrollStateChanged(int state) {
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
}
