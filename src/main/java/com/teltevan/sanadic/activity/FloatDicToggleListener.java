/*
 * Toggles the floating dictionary option of SettingsOtherFragment and saves it under
 * "activeFloatDic". Turning it off closes every open FloatDicWindow through StandOutWindow and
 * cancels the notification; turning it on only saves the flag and shows the notification, opening
 * no window.
 */
package com.teltevan.sanadic.activity;

import android.content.SharedPreferences;
import android.view.View;

import wei.mark.standout.StandOutWindow;

class FloatDicToggleListener implements View.OnClickListener {
    final SettingsOtherFragment outer;

    FloatDicToggleListener(SettingsOtherFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        // The box's current state decides the direction, so each click flips it.
        if (outer.floatDicCheck.isChecked()) {
            outer.floatDicCheck.setChecked(false);
            SharedPreferences.Editor editor = outer.prefs.edit();
            editor.putBoolean("activeFloatDic", false);
            editor.commit();
            // بستن دیکشنری شناور
            StandOutWindow.closeAll(outer.hostActivity, FloatDicWindow.class);
            // بستن نوتیفیکیشن
            outer.appHelper.cancelNotification();
        } else {
            // ذخیره فعال بودن دیکشنری شناور در تنظیمات
            SharedPreferences.Editor editor = outer.prefs.edit();
            editor.putBoolean("activeFloatDic", true);
            editor.commit();
            // فعال کردن نوتیفیکیشن
            outer.appHelper.showNotification();
            outer.floatDicCheck.setChecked(true);
        }
    }
}
