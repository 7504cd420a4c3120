/*
 * Calls SplashScreen.sendActiveInfo on a background thread so that call stays off the main thread,
 * and returns its Boolean result from doInBackground.
 */
package com.teltevan.sanadic.activity;

import android.os.AsyncTask;

public class SplashScreenUpdateTask extends AsyncTask<Void, Void, Boolean> {
	final SplashScreen screen;

	public SplashScreenUpdateTask(SplashScreen splashScreen) {
		this.screen = splashScreen;
	}

	protected Boolean prepareUpdate(Void... params) {
		return screen.sendActiveInfo();
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		return prepareUpdate(params);
	}
}
