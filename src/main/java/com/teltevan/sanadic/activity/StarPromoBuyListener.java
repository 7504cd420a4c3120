/*
 * Closes the shared dialog, starts BuyActivity through the fragment, then applies the page
 * transition.
 */
package com.teltevan.sanadic.activity;

import android.content.Intent;
import android.view.View;

/**
 * Buy button of the rate-or-buy dialog: opens BuyActivity.
 */
class StarPromoBuyListener implements View.OnClickListener {

    final StarPromoClickListener owner;

    StarPromoBuyListener(StarPromoClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // The dialog is reached through fragment.dialog, so this closes whichever dialog
        // StarPromoClickListener stored there last.
        owner.fragment.dialog.dismiss();
        Intent intent = new Intent(owner.fragment.activity, BuyActivity.class);
        owner.fragment.startActivity(intent);
        owner.fragment.viewHelper.overridePageTransition(1);
    }
}
