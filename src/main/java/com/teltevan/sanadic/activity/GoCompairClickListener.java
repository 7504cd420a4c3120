/*
 * Closes the features dialog, saves the firstFocus flag and opens CompairActivity with
 * goBackActivity set to 2.
 */
package com.teltevan.sanadic.activity;

import android.content.Intent;
import android.view.View;

class GoCompairClickListener implements View.OnClickListener {
    final DictionaryActivity activity;

	GoCompairClickListener(DictionaryActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.featuresDialog.dismiss();
    	// commit writes synchronously, so the flag is stored before CompairActivity starts.
    	activity.prefs.edit().putBoolean("firstFocus", true).commit();
    	Intent intent = new Intent(activity, CompairActivity.class);
    	intent.putExtra("goBackActivity", 2);
    	activity.startActivity(intent);
    	activity.appHelper.overridePageTransition(1);
	}
}
