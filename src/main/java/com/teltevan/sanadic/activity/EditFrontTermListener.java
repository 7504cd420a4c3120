/*
 * Switches ShowTermActivity's front side (word) into edit mode: edit hides, save and undo appear,
 * and the edit field replaces the text.
 */
package com.teltevan.sanadic.activity;

import android.view.View;

class EditFrontTermListener implements View.OnClickListener {
	final ShowTermActivity activity;

	EditFrontTermListener(ShowTermActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.editWordButton.setVisibility(View.GONE);
		activity.saveWordButton.setVisibility(View.VISIBLE);
		activity.undoWordButton.setVisibility(View.VISIBLE);
		// INVISIBLE rather than GONE keeps the view's layout space while the edit field is shown.
		activity.frontTermView.setVisibility(View.INVISIBLE);
		activity.frontTermEdit.setVisibility(View.VISIBLE);
	}
}
