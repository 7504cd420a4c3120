/*
 * Turns the back-term seek bar position of FlashcardSettingsFragment into a font size, applies it
 * in sp to the back term preview, saves it as "tvBackTermSize" and shows the number in the label.
 */
package com.teltevan.sanadic.activity;

import android.content.SharedPreferences;
import android.util.TypedValue;
import android.widget.SeekBar;

class BackTermSizeListener implements SeekBar.OnSeekBarChangeListener {
    final FlashcardSettingsFragment outer;

    BackTermSizeListener(FlashcardSettingsFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Size grows linearly with progress: with a minimum of 10 and a step of 2, progress 3
        // gives 16. fromUser is not checked, so changes set in code are saved too.
        int fontSize = outer.minTermSize + (progress * outer.seekStep);
        outer.backTermView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        SharedPreferences.Editor editor = outer.preferences.edit();
        editor.putInt("tvBackTermSize", fontSize);
        editor.commit();
        outer.backTermSizeLabel.setText(String.valueOf(fontSize));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Empty
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Empty
    }
}
