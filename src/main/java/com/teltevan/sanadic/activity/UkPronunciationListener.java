/*
 * Saves "uk" under "getPronunciation" once the UK radio button of SettingsOtherFragment becomes
 * checked; unchecking is ignored because the US button's listener records "us" when checked.
 */
package com.teltevan.sanadic.activity;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

class UkPronunciationListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsOtherFragment outer;

    UkPronunciationListener(SettingsOtherFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            SharedPreferences.Editor editor = outer.prefs.edit();
            editor.putString("getPronunciation", "uk");
            editor.commit();
        }
    }
}
