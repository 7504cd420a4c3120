/*
 * Saves "us" under "getPronunciation" once the US radio button of SettingsOtherFragment becomes
 * checked; unchecking is ignored because the UK button's listener records "uk" when checked.
 */
package com.teltevan.sanadic.activity;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

class UsPronunciationListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsOtherFragment outer;

    UsPronunciationListener(SettingsOtherFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            SharedPreferences.Editor editor = outer.prefs.edit();
            editor.putString("getPronunciation", "us");
            editor.commit();
        }
    }
}
