/*
 * When clicked, dismisses the flashcard dialog it was built with; no flashcard term is written on
 * this path.
 */
package com.teltevan.sanadic.activity;

import android.app.Dialog;
import android.view.View;

class CloseFlashcardDialogListener implements View.OnClickListener{
	final ShowMoreActivity activity;
	private final Dialog dialog;

	CloseFlashcardDialogListener(ShowMoreActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
