package com.teltevan.sanadic.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens BuyActivity from the settings page, then applies page transition 1 through the fragment's
 * appHelper.
 */
class BuyClickListener implements View.OnClickListener {
    final SettingsFragment outer;

    BuyClickListener(SettingsFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        // رفتن به صفحه خرید
        Intent intent = new Intent(outer.hostActivity,
                BuyActivity.class);
        outer.startActivity(intent);
        outer.appHelper.overridePageTransition(1);
    }
}
