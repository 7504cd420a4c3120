/*
 * Opens BuyActivity from CompairActivity and then calls premiumManager.overridePageTransition with
 * type 1, right after startActivity so the transition follows the launch.
 */
package com.teltevan.sanadic.activity;

import android.content.Intent;
import android.view.View;

class CompairBuyOpenListener implements View.OnClickListener{
	final CompairActivity activity;

	CompairBuyOpenListener(CompairActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		Intent buy = new Intent(activity, BuyActivity.class);
        activity.startActivity(buy);
        activity.premiumManager.overridePageTransition(1);
	}
}
