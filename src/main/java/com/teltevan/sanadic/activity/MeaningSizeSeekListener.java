/*
 * Turns the meaning seek bar position of SettingsOtherFragment into a font size, applies it in sp
 * to the meaning preview, saves it as "tvMeaningWordSize" and updates the label.
 */
package com.teltevan.sanadic.activity;

import android.content.SharedPreferences;
import android.util.TypedValue;
import android.widget.SeekBar;

class MeaningSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    final SettingsOtherFragment outer;

    MeaningSizeSeekListener(SettingsOtherFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        // With the fragment's minTextSize 10 and wordStep 1, progress 5 gives 15, the stored
        // default.
        int fontSize = outer.minTextSize + (progress * outer.wordStep);
        outer.meaningView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        SharedPreferences.Editor editor = outer.prefs.edit();
        editor.putInt("tvMeaningWordSize", fontSize);
        editor.commit();
        outer.meaningSizeLabel.setText(String.valueOf(fontSize));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
