/*
 * Stores the favorites scope in SettingsOtherFragment's preferences when the default-dictionary
 * option is picked.
 */
package com.teltevan.sanadic.activity;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

/**
 * Saves 1 under choiceDicFavorite when the default-dictionary-only radio becomes checked; being
 * unchecked writes nothing.
 */
class FavoriteDefaultDicListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsOtherFragment outer;

    FavoriteDefaultDicListener(SettingsOtherFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Only a check writes. FavoriteAllDicsListener writes 2 under the same key, so the stored
        // value follows the last option checked.
        if (isChecked) {
            SharedPreferences.Editor editor = outer.prefs.edit();
            editor.putInt("choiceDicFavorite", 1);
            // commit writes before returning, and its boolean result is not checked.
            editor.commit();
        }
    }
}
