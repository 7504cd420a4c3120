package com.teltevan.sanadic.activity;

import android.view.View;

/**
 * Star button of the rate-or-buy dialog: opens the app's store page to rate it.
 */
class StarPromoRateListener implements View.OnClickListener {

    final StarPromoClickListener owner;

    StarPromoRateListener(StarPromoClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.fragment.dialog.dismiss();
        owner.fragment.viewHelper.rateApp();
    }
}
