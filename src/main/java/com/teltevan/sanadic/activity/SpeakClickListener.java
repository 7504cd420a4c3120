/*
 * Speaks the floating window's current word through the window's shared TextToSpeech instance,
 * whose language TtsInitListener sets.
 */
package com.teltevan.sanadic.activity;

import android.speech.tts.TextToSpeech;
import android.view.View;

class SpeakClickListener implements View.OnClickListener {
    final FloatDicWindow window;

    SpeakClickListener(FloatDicWindow window) {
        this.window = window;
    }

    public void onClick(View v) {
        // QUEUE_FLUSH interrupts any speech already in progress.
        this.window.tts.speak(this.window.currentWord, TextToSpeech.QUEUE_FLUSH, null);
    }
}
