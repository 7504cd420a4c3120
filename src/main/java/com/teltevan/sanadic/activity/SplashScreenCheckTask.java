/*
 * Runs SplashScreen.initDatabase off the main thread, then on the main thread either schedules the
 * move to DictionaryActivity or shows an error toast and closes the splash. On success it clears
 * the "firststart" flag and posts a SplashScreenStartRunnable after SplashScreen.splashDelay on a
 * new Handler kept on the screen.
 */
package com.teltevan.sanadic.activity;

import android.os.AsyncTask;
import android.os.Handler;
import android.widget.Toast;

public class SplashScreenCheckTask extends AsyncTask<Void, Void, Boolean> {
	final SplashScreen screen;

	public SplashScreenCheckTask(SplashScreen splashScreen) {
		this.screen = splashScreen;
	}

	protected Boolean prepareData(Void... params) {
		return screen.initDatabase();
	}

	protected void onPrepared(Boolean result) {
		// Calls the superclass onPostExecute directly, because this method is reached from the
		// override below.
		super.onPostExecute(result);
		// Back during the copy closed the splash: open nothing
		if (screen.isFinishing())
			return;
		if (result) {
			screen.prefs.edit().putBoolean("firststart", false).commit();
			screen.handler = new Handler();
			screen.startRunnable = new SplashScreenStartRunnable(this);
			screen.handler.postDelayed(screen.startRunnable, SplashScreen.splashDelay);
		} else {
			Toast.makeText(screen, "??? ?? ???? ???? ???????", Toast.LENGTH_LONG).show();
			screen.finish();
		}
	}
	
	@Override
	protected Boolean doInBackground(Void... params) {
		return prepareData(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		onPrepared(result);
	}
}
