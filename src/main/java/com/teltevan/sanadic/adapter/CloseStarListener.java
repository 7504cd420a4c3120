/*
 * Close button handler for the buy-or-rate dialog; it dismisses the adapter's current dialog
 * without starting any download.
 */
package com.teltevan.sanadic.adapter;

import android.view.View;

class CloseStarListener implements View.OnClickListener {
	final DownloadClickListener owner;

	CloseStarListener(DownloadClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		this.owner.owner.dialog.dismiss();
	}
}
