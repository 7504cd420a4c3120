/*
 * Close button handler for the purchase-only dialog; it only dismisses the adapter's current
 * dialog, so no download starts.
 */
package com.teltevan.sanadic.adapter;

import android.view.View;

class CloseBuyListener implements View.OnClickListener {
	final DownloadClickListener owner;

	CloseBuyListener(DownloadClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		this.owner.owner.dialog.dismiss();
	}
}
