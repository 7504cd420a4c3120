/*
 * Speaks the fragment's current speechText. QUEUE_FLUSH drops any utterance still playing or
 * queued, so repeated taps restart the speech instead of piling up.
 */
package com.teltevan.sanadic.activity;

import android.speech.tts.TextToSpeech;
import android.view.View;

class PlaySoundListener implements View.OnClickListener
{
    final ReadTermFragment fragment;

    PlaySoundListener(ReadTermFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        String toSpeak = fragment.speechText;
        fragment.tts.speak(toSpeak, TextToSpeech.QUEUE_FLUSH, null);
    }
}
