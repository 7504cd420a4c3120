/*
 * Saves translator choice 2 under "choiceTranslator" once its radio button becomes checked;
 * SettingsOtherFragment reads any value but 1 as this option, and unchecking is ignored.
 */
package com.teltevan.sanadic.activity;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

class GoogleTranslatorListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsOtherFragment outer;

    GoogleTranslatorListener(SettingsOtherFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            SharedPreferences.Editor editor = outer.prefs.edit();
            editor.putInt("choiceTranslator", 2);
            editor.commit();
        }
    }
}
