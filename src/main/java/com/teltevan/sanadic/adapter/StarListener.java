/*
 * Rate button handler of the buy-or-rate dialog; it dismisses the adapter's dialog first, then
 * asks the app helper to open rating.
 */
package com.teltevan.sanadic.adapter;

import android.view.View;

class StarListener implements View.OnClickListener {
	final DownloadClickListener owner;

	StarListener(DownloadClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		this.owner.owner.dialog.dismiss();
		this.owner.owner.storage.rateApp();
	}
}
