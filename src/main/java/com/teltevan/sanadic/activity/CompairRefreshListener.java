package com.teltevan.sanadic.activity;

import android.view.View;

class CompairRefreshListener implements View.OnClickListener {
    final CompairActivity activity;

	CompairRefreshListener(CompairActivity activity) {
        this.activity = activity;
	}
	@Override
	public void onClick(View arg0) {
		activity.premiumManager.rateApp();
	}
}
