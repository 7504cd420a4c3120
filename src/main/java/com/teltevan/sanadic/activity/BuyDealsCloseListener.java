/*
 * Closes the deals dialog held by the parent BuyPlanCheckedListener, which also runs the dismiss
 * listener set on that dialog.
 */
package com.teltevan.sanadic.activity;

import android.view.View;

class BuyDealsCloseListener implements View.OnClickListener{
	final BuyPlanCheckedListener parent;

	BuyDealsCloseListener(BuyPlanCheckedListener buyPlanCheckedListener) {
		this.parent = buyPlanCheckedListener;
	}
	@Override
	public void onClick(View v) {
		parent.dialog.dismiss();
	}

}
