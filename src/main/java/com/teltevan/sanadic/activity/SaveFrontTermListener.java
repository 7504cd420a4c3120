/*
 * Click handler that passes saving the term's front side to ShowTermActivity.saveFrontTerm.
 */
package com.teltevan.sanadic.activity;

import android.view.View;

class SaveFrontTermListener implements View.OnClickListener{
	final ShowTermActivity activity;

	SaveFrontTermListener(ShowTermActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.saveFrontTerm();
	}
	
}
