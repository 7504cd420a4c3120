/*
 * Cancels editing of a term's back side by restoring the edit button, hiding save and undo,
 * showing the read-only view and resetting the editor.
 */
package com.teltevan.sanadic.activity;

import android.text.Html;
import android.text.Spanned;
import android.view.View;

class UndoBackTermListener implements View.OnClickListener {
	final ShowTermActivity activity;

	UndoBackTermListener(ShowTermActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.btnEditMeaning.setVisibility(View.VISIBLE);
		activity.btnUndoMeaning.setVisibility(View.GONE);
		activity.btnSaveMeaning.setVisibility(View.GONE);
		activity.backTermView.setVisibility(View.VISIBLE);
		activity.backTermEdit.setVisibility(View.GONE);
		// The text comes from currentTerm and not from the editor, so unsaved changes are dropped
		// and the next edit starts from the stored HTML.
		Spanned backText = Html.fromHtml(activity.currentTerm.getBackTerm());
		activity.backTermEdit.setText(backText);
	}
}
