/*
 * Rate button of CompairActivity: a click asks the activity's premiumManager to run rateApp.
 */
package com.teltevan.sanadic.activity;

import android.view.View;

class CompairRateListener implements View.OnClickListener {
    final CompairActivity activity;

	CompairRateListener(CompairActivity activity) {
        this.activity = activity;
	}
	@Override
	public void onClick(View arg0) {
		activity.premiumManager.rateApp();
	}
}
