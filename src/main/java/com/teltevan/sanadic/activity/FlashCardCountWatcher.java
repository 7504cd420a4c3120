/*
 * Saves the number typed into the flash card count field of FlashcardSettingsFragment under
 * "numFlashCardRead" after every edit.
 */
package com.teltevan.sanadic.activity;

import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextWatcher;

class FlashCardCountWatcher implements TextWatcher {
    final FlashcardSettingsFragment outer;

    FlashCardCountWatcher(FlashcardSettingsFragment outer) {
        this.outer = outer;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Empty
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // وقتی متن تغییر کرد، مقدار جدید در تنظیمات ذخیره می‌شود
        if (!outer.appHelper.isNullOrEmpty(editable.toString())) {
            // Text that is not an int, such as "-" or "99999999999", is not saved.
            int newValue = 0;
            try {
                newValue = Integer.valueOf(editable.toString());
            } catch (NumberFormatException e) {
            }
            // Zero and negative numbers are never written: for "0", newValue stays 0 and the
            // stored count keeps its last positive value.
            if (newValue > 0) {
                SharedPreferences.Editor editor = outer.preferences.edit();
                editor.putInt("numFlashCardRead", newValue);
                editor.commit();
            }
        } else {
            // An empty field writes back the fragment's numFlashCardRead value rather than leaving
            // the key as it was.
            SharedPreferences.Editor editor = outer.preferences.edit();
            editor.putInt("numFlashCardRead", outer.numFlashCardRead);
            editor.commit();
        }
    }
}
