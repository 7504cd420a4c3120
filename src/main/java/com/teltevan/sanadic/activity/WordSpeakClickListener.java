/*
 * Speaks the text currently shown in wordText with the activity's TextToSpeech engine; QUEUE_FLUSH
 * drops any speech still queued, so repeated taps restart it.
 */
package com.teltevan.sanadic.activity;

import android.speech.tts.TextToSpeech;
import android.view.View;

class WordSpeakClickListener implements View.OnClickListener {

    final ShowMoreActivity activity;

    WordSpeakClickListener(ShowMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String text = activity.wordText.getText().toString();
        activity.tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
    }
}
