/*
 * Click handler that passes saving the term's back side to ShowTermActivity.saveBackTerm.
 */
package com.teltevan.sanadic.activity;

import android.view.View;

class SaveBackTermListener implements View.OnClickListener{
	final ShowTermActivity activity;

	SaveBackTermListener(ShowTermActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.saveBackTerm();
	}
}
