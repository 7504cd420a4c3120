package com.teltevan.sanadic.activity;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import wei.mark.standout.StandOutWindow;

/**
 * Started by the floating-dictionary notification: shows FloatDicWindow and stops at once.
 */
public class ShowFloatDicService extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		StandOutWindow.show(this, FloatDicWindow.class, StandOutWindow.DEFAULT_ID);
		stopSelf();
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

}
