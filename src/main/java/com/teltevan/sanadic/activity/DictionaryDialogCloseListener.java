/*
 * Dismisses the activity's featuresDialog on click; the dialog is read from the activity at click
 * time and not stored here.
 */
package com.teltevan.sanadic.activity;

import android.view.View;

class DictionaryDialogCloseListener implements View.OnClickListener{
	final DictionaryActivity activity;

	DictionaryDialogCloseListener(DictionaryActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.featuresDialog.dismiss();
	}
}
