/*
 * Sets the TextToSpeech language once the engine reports it is ready: British English when the
 * getPronunciation preference equals uk in any letter case, otherwise American English. On ERROR
 * no language is set.
 */
package com.teltevan.sanadic.activity;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

class WordTtsInitListener implements TextToSpeech.OnInitListener {

    final ShowMoreActivity activity;

    WordTtsInitListener(ShowMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInit(int status) {

        if (status != TextToSpeech.ERROR)
            if (activity.prefs.getString("getPronunciation", "us").equalsIgnoreCase("uk"))
                activity.tts.setLanguage(Locale.UK);
            else
                activity.tts.setLanguage(Locale.US);
    }
}
