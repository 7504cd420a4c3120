/*
 * Stores the favorites scope in SettingsOtherFragment's preferences when the all-dictionaries
 * option is picked.
 */
package com.teltevan.sanadic.activity;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

/**
 * Saves 2 under choiceDicFavorite when the all-dictionaries radio becomes checked; being
 * unchecked writes nothing.
 */
class FavoriteAllDicsListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsOtherFragment outer;

    FavoriteAllDicsListener(SettingsOtherFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Only a check writes. FavoriteDefaultDicListener writes 1 under the same key, so the
        // stored value follows the last option checked.
        if (isChecked) {
            SharedPreferences.Editor editor = outer.prefs.edit();
            editor.putInt("choiceDicFavorite", 2);
            // commit writes before returning, and its boolean result is not checked.
            editor.commit();
        }
    }
}
