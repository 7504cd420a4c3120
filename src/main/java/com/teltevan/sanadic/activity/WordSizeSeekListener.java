/*
 * Turns the word seek bar position of SettingsOtherFragment into a font size, applies it in sp to
 * the word preview, saves it as "tvWordSize" and updates the label.
 */
package com.teltevan.sanadic.activity;

import android.content.SharedPreferences;
import android.util.TypedValue;
import android.widget.SeekBar;

class WordSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    final SettingsOtherFragment outer;

    WordSizeSeekListener(SettingsOtherFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        // With minTextSize 10 and wordStep 1, the default size 16 sits at progress 6; fromUser is
        // not checked, so every progress change is saved.
        int fontSize = outer.minTextSize + (progress * outer.wordStep);
        outer.wordView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        SharedPreferences.Editor editor = outer.prefs.edit();
        editor.putInt("tvWordSize", fontSize);
        editor.commit();
        outer.wordSizeLabel.setText(String.valueOf(fontSize));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
