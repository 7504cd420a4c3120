package com.teltevan.sanadic.activity;

import android.view.View;

class SpeakClickListener implements View.OnClickListener {
    final FloatDicWindow window;

    SpeakClickListener(FloatDicWindow window) {
        this.window = window;
    }

    public void onClick(View v) {
        // 0 is QUEUE_FLUSH, so this interrupts any speech already in progress.
        this.window.tts.speak(this.window.currentWord, 0, null);
    }
}
