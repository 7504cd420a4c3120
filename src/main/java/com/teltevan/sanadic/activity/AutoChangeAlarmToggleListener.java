/*
 * Toggles the scheduled auto-change check box of SettingsOtherFragment on each click and saves the
 * new state under "autoChangeDicAlarm". Turning it on also checks and saves "autoChangeDic", so
 * the alarm is never left on while automatic change is off.
 */
package com.teltevan.sanadic.activity;

import android.content.SharedPreferences;
import android.view.View;

class AutoChangeAlarmToggleListener implements View.OnClickListener {
    final SettingsOtherFragment outer;

    AutoChangeAlarmToggleListener(SettingsOtherFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        // The box's current state picks the branch, so each click flips both the box and its
        // stored key to the opposite value.
        if (outer.autoChangeAlarmCheck.isChecked()) {
            outer.autoChangeAlarmCheck.setChecked(false);
            // ذخیره تغییر خودکار در تنسیمات
            SharedPreferences.Editor alarmEditor = outer.prefs.edit();
            alarmEditor.putBoolean("autoChangeDicAlarm", false);
            alarmEditor.commit();
        } else {
            outer.autoChangeAlarmCheck.setChecked(true);
            // Turn on auto change settings as well
            outer.autoChangeDicCheck.setChecked(true);
            // ذخیره تغییر خودکار در تنسیمات
            SharedPreferences.Editor alarmEditor = outer.prefs.edit();
            alarmEditor.putBoolean("autoChangeDicAlarm", true);
            alarmEditor.commit();

            // The auto-change key goes through its own editor and commit, so the two keys are
            // saved one after the other.
            SharedPreferences.Editor editor = outer.prefs.edit();
            editor.putBoolean("autoChangeDic", true);
            editor.commit();
        }
    }
}
