/*
 * Cancels editing of a term's front side by restoring the edit button, hiding save and undo,
 * showing the read-only view and resetting the editor.
 */
package com.teltevan.sanadic.activity;

import android.text.Html;
import android.text.Spanned;
import android.view.View;

class UndoFrontTermListener implements View.OnClickListener {
	final ShowTermActivity activity;

	UndoFrontTermListener(ShowTermActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.editWordButton.setVisibility(View.VISIBLE);
		activity.saveWordButton.setVisibility(View.GONE);
		activity.undoWordButton.setVisibility(View.GONE);
		activity.frontTermView.setVisibility(View.VISIBLE);
		activity.frontTermEdit.setVisibility(View.GONE);
		// The text comes from currentTerm and not from the editor, so unsaved changes are dropped
		// and the next edit starts from the stored HTML.
		Spanned frontText = Html.fromHtml(activity.currentTerm.getFrontTerm());
		activity.frontTermEdit.setText(frontText);
	}
}
