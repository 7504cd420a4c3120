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

    public void onPageSelected(int id) {
        // The argument is passed unchanged to actionBar.setSelectedNavigationItem.
        this.activity.actionBar.setSelectedNavigationItem(id);
    }

    public void onPageScrollStateChanged(int id) {
    }

    public void onPageScrolled(int id, float v1, int id2) {
    }
}
