/*
 * Dismisses the dialog passed in at construction when its cancel button is clicked, without
 * changing any purchase state of the activity.
 */
package com.teltevan.sanadic.activity;

import android.app.Dialog;
import android.view.View;

class BuyDealsCancelListener implements View.OnClickListener {
	final BuyDialogClickListener parent;
	private final Dialog dialog;

	BuyDealsCancelListener(BuyDialogClickListener buyDialogClickListener, Dialog dialog) {
		this.parent = buyDialogClickListener;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		
		dialog.dismiss();
	}

}
