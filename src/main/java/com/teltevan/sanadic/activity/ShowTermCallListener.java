package com.teltevan.sanadic.activity;

import android.view.View;

class ShowTermCallListener implements View.OnClickListener{
	final ShowTermActivity activity;

	ShowTermCallListener(ShowTermActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.saveBackTerm();
	}
}
