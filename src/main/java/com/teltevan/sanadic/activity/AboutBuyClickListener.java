/*
 * Opens the buy screen when the about screen's view is clicked, then applies the helper's page
 * transition to the newly started screen.
 */
package com.teltevan.sanadic.activity;

import android.content.Intent;
import android.view.View;

/*Event Listener that opens the buy screen*/
class AboutBuyClickListener implements View.OnClickListener {
	final AboutActivity activity;
	AboutBuyClickListener(AboutActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		Intent buyVersionIntent = new Intent(activity, BuyActivity.class);
		activity.startActivity(buyVersionIntent);
		activity.appHelper.overridePageTransition(1);
	}
}
