/*
 * Close button handler for the low-storage dialog; it dismisses spaceDialog, which is kept apart
 * from the adapter's main dialog field.
 */
package com.teltevan.sanadic.adapter;

import android.view.View;

class CloseSpaceListener implements View.OnClickListener {
	final DownloadClickListener owner;

	CloseSpaceListener(DownloadClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		this.owner.owner.spaceDialog.dismiss();
	}
}
