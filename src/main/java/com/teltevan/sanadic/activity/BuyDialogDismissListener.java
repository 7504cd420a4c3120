package com.teltevan.sanadic.activity;

import android.content.DialogInterface;

class BuyDialogDismissListener implements DialogInterface.OnDismissListener {
	final BuyPlanCheckedListener parent;

	BuyDialogDismissListener(BuyPlanCheckedListener buyPlanCheckedListener) {
		this.parent = buyPlanCheckedListener;
	}
	@Override
	public void onDismiss(DialogInterface arg0) {
		// fall back to the other option unless the plan was activated
		if(parent.activity.allowed){
			parent.activity.radioNo.setChecked(true);
		}
	}
}
