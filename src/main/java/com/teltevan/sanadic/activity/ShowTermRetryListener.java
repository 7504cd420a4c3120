package com.teltevan.sanadic.activity;

import android.view.View;

class ShowTermRetryListener implements View.OnClickListener{
	final ShowTermActivity activity;

	ShowTermRetryListener(ShowTermActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.saveFrontTerm();
	}
	
}
