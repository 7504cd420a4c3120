package com.teltevan.sanadic.activity;

import android.view.View;

/**
 * Button of the swipe tip; it hides the tip. The shown flag was already saved when the tip opened.
 */
class SwipeTipDismissListener implements View.OnClickListener {
    final SettingActivity outer;

    SwipeTipDismissListener(SettingActivity outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        // بستن راهنمای کشیدن صفحه
        outer.swipeHelpLayout.setVisibility(View.GONE);
    }
}
