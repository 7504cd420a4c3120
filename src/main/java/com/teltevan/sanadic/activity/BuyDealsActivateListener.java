/*
 * Closes the deals dialog, marks the activity as pending and starts the app-rating request.
 */
package com.teltevan.sanadic.activity;

import android.view.View;

class BuyDealsActivateListener implements View.OnClickListener{
	final BuyPlanCheckedListener parent;

	BuyDealsActivateListener(BuyPlanCheckedListener buyPlanCheckedListener) {
		this.parent = buyPlanCheckedListener;
	}
	@Override
	public void onClick(View v) {
		// Cleared before dismiss, because dismissing runs the dialog's dismiss listener, which
		// checks radioNo only while allowed is true.
		parent.activity.allowed = false;
		parent.dialog.dismiss();
		parent.activity.pending = true;
		parent.activity.userInfo.rateApp();
	}
}
