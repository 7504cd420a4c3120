package com.teltevan.sanadic.activity;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;

import wei.mark.standout.StandOutWindow;

/**
 * Started by the floating-dictionary notification: shows FloatDicWindow and stops at once. Until
 * the user allows the app to draw over others, it opens the system's screen for that instead.
 */
public class ShowFloatDicService extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this))
			startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()))
					.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		else
			StandOutWindow.show(this, FloatDicWindow.class, StandOutWindow.DEFAULT_ID);
		stopSelf();
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

}
