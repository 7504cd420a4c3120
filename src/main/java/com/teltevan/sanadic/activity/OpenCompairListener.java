/*
 * Opens CompairActivity from BuyActivity when clicked, then applies page transition 1 through the
 * activity's userInfo helper.
 */
package com.teltevan.sanadic.activity;

import android.content.Intent;
import android.view.View;

class OpenCompairListener implements View.OnClickListener {
    final BuyActivity outer;

    OpenCompairListener(BuyActivity outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        // رفتن به صفحه مقایسه
        Intent intent = new Intent(outer, CompairActivity.class);
        outer.startActivity(intent);
        outer.userInfo.overridePageTransition(1);
    }
}
