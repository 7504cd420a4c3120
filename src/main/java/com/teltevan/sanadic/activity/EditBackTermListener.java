/*
 * Switches ShowTermActivity's back side (meaning) into edit mode: edit hides, undo and save
 * appear, and the edit field replaces the text.
 */
package com.teltevan.sanadic.activity;

import android.view.View;

class EditBackTermListener implements View.OnClickListener {
	final ShowTermActivity activity;

	EditBackTermListener(ShowTermActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.btnEditMeaning.setVisibility(View.GONE);
		activity.btnUndoMeaning.setVisibility(View.VISIBLE);
		activity.btnSaveMeaning.setVisibility(View.VISIBLE);
		// INVISIBLE rather than GONE keeps the view's layout space while the edit field is shown.
		activity.backTermView.setVisibility(View.INVISIBLE);
		activity.backTermEdit.setVisibility(View.VISIBLE);
	}
}
