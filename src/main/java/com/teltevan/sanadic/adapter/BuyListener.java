/*
 * Click handler for the buy button of the purchase-only dialog. It closes the adapter's dialog,
 * starts BuyActivity from the adapter's activity, then applies the helper's page transition.
 */
package com.teltevan.sanadic.adapter;

import android.content.Intent;
import android.view.View;

import com.teltevan.sanadic.activity.BuyActivity;

class BuyListener implements View.OnClickListener {
	final DownloadClickListener owner;

	BuyListener(DownloadClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		this.owner.owner.dialog.dismiss();
		Intent intent = new Intent(this.owner.owner.activity, BuyActivity.class);
		this.owner.owner.activity.startActivity(intent);
		this.owner.owner.storage.overridePageTransition(1);
	}
}
