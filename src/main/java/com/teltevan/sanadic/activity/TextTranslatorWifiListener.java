/*
 * Opens the system Wi-Fi settings screen from TextTranslatorActivity so the user can connect; the
 * activity is not finished and stays on the back stack.
 */
package com.teltevan.sanadic.activity;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

class TextTranslatorWifiListener implements View.OnClickListener {
	final TextTranslatorActivity activity;

	TextTranslatorWifiListener(TextTranslatorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent callWifiActivity = new Intent(Settings.ACTION_WIFI_SETTINGS);
    	activity.startActivity(callWifiActivity);
	}
}
