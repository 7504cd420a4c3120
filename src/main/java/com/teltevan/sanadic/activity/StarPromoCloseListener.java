/*
 * Dismisses the rate-or-buy dialog through fragment.dialog, which StarPromoClickListener sets
 * before it wires this listener.
 */
package com.teltevan.sanadic.activity;

import android.view.View;

/**
 * Close button of the rate-or-buy dialog.
 */
class StarPromoCloseListener implements View.OnClickListener {

    final StarPromoClickListener owner;

    StarPromoCloseListener(StarPromoClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.fragment.dialog.dismiss();
    }
}
