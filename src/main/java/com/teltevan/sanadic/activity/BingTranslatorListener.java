/*
 * Saves translator choice 1 under "choiceTranslator" once its radio button becomes checked;
 * SettingsOtherFragment reads 1 as this option, and unchecking is ignored because the other button
 * records its own value.
 */
package com.teltevan.sanadic.activity;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

class BingTranslatorListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsOtherFragment outer;

    BingTranslatorListener(SettingsOtherFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            SharedPreferences.Editor editor = outer.prefs.edit();
            editor.putInt("choiceTranslator", 1);
            editor.commit();
        }
    }
}
