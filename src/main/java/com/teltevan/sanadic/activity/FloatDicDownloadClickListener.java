/*
 * Closes every floating dictionary window, cancels the notification with id 1111 and opens the
 * download list, all using the window as the Context.
 */
package com.teltevan.sanadic.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import wei.mark.standout.StandOutWindow;

/**
 * Runs StandOutWindow.closeAll for this window class, then opens the dictionary download list.
 */
class FloatDicDownloadClickListener implements View.OnClickListener {
    final FloatDicWindow window;

    FloatDicDownloadClickListener(FloatDicWindow window) {
        this.window = window;
    }

    public void onClick(View v) {
        StandOutWindow.closeAll(this.window, FloatDicWindow.class);
        ((NotificationManager) this.window.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(1111);
        Intent i = new Intent(this.window, DownloadListDicActivity.class);
        // NEW_TASK is required because the start comes from a service, not an activity; CLEAR_TOP
        // brings back an existing DownloadListDicActivity in that task instead of stacking
        // another.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.window.startActivity(i);
    }
}
