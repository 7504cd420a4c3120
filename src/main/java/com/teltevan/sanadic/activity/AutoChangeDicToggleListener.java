/*
 * Toggles the automatic dictionary change check box of SettingsOtherFragment and saves it under
 * "autoChangeDic". Turning it off also unchecks and clears the dependent alarm setting, the mirror
 * of AutoChangeAlarmToggleListener, which turns automatic change on when the alarm is enabled.
 */
package com.teltevan.sanadic.activity;

import android.content.SharedPreferences;
import android.view.View;

class AutoChangeDicToggleListener implements View.OnClickListener {
    final SettingsOtherFragment outer;

    AutoChangeDicToggleListener(SettingsOtherFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        if (outer.autoChangeDicCheck.isChecked()) {
            outer.autoChangeDicCheck.setChecked(false);
            // Turn off the alarm setting as well
            outer.autoChangeAlarmCheck.setChecked(false);
            SharedPreferences.Editor editor = outer.prefs.edit();
            editor.putBoolean("autoChangeDic", false);
            editor.commit();
            SharedPreferences.Editor alarmEditor = outer.prefs.edit();
            alarmEditor.putBoolean("autoChangeDicAlarm", false);
            alarmEditor.commit();
        } else {
            // Turning automatic change back on leaves the alarm off until the user enables it
            // separately.
            outer.autoChangeDicCheck.setChecked(true);
            // ذخیره تغییر خودکار در تنسیمات
            SharedPreferences.Editor editor = outer.prefs.edit();
            editor.putBoolean("autoChangeDic", true);
            editor.commit();
        }
    }
}
