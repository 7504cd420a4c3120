/*
 * Posted by SplashScreenCheckTask after the splash delay. It opens DictionaryActivity, applies
 * page transition 1 and finishes the splash, so back does not return to it.
 */
package com.teltevan.sanadic.activity;

import android.content.Intent;

class SplashScreenStartRunnable implements Runnable {
    final SplashScreenCheckTask task;

	SplashScreenStartRunnable(SplashScreenCheckTask task) {
        this.task = task;
	}

	@Override
	public void run() {
		Intent i = new Intent(task.screen, DictionaryActivity.class);
		task.screen.startActivity(i);
		task.screen.appHelper.overridePageTransition(1);
		task.screen.finish();
	}
}
