/*
 * Sets the language of the floating window's shared TextToSpeech once the engine reports its
 * status. The getPronunciation preference picks the locale: "uk" in any case gives Locale.UK, and
 * any other value, including the default "us", gives Locale.US.
 */
package com.teltevan.sanadic.activity;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

class TtsInitListener implements TextToSpeech.OnInitListener {
    final FloatDicWindow window;

    TtsInitListener(FloatDicWindow window) {
        this.window = window;
    }

    public void onInit(int status) {
        // Any status but ERROR sets the language.
        if (status != TextToSpeech.ERROR) {
            String pronunciation = this.window.preferences.getString("getPronunciation", "us");
            if (pronunciation.equalsIgnoreCase("uk")) {
                this.window.tts.setLanguage(Locale.UK);
            } else {
                this.window.tts.setLanguage(Locale.US);
            }
        }
    }
}
