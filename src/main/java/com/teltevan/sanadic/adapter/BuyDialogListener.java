/*
 * Click handler for the buy button of the buy-or-rate dialog. It dismisses the adapter's current
 * dialog, opens BuyActivity from the adapter's activity, then applies the helper's page
 * transition.
 */
package com.teltevan.sanadic.adapter;

import android.content.Intent;
import android.view.View;

import com.teltevan.sanadic.activity.BuyActivity;

class BuyDialogListener implements View.OnClickListener {
	final DownloadClickListener owner;

	BuyDialogListener(DownloadClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		this.owner.owner.dialog.dismiss();
		Intent intent = new Intent(this.owner.owner.activity,
				BuyActivity.class);
		this.owner.owner.activity.startActivity(intent);
		this.owner.owner.storage.overridePageTransition(1);
	}
}
