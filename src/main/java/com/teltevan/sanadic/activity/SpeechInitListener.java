/*
 * Sets the speech language once the fragment's TextToSpeech engine initializes. A stored
 * getPronunciation of "uk", in any case, selects British English; any other value, or a missing
 * key, selects US English.
 */
package com.teltevan.sanadic.activity;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

class SpeechInitListener implements TextToSpeech.OnInitListener
{
    final ReadTermFragment fragment;

    SpeechInitListener(ReadTermFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onInit(int status)
    {
        // Any status other than ERROR counts as ready; on ERROR no language is set.
        if (status != TextToSpeech.ERROR)
        {
            String pronunciation = fragment.prefs.getString("getPronunciation", "us");
            if (pronunciation.equalsIgnoreCase("uk"))
            {
                fragment.tts.setLanguage(Locale.UK);
            }
            else
            {
                fragment.tts.setLanguage(Locale.US);
            }
        }
    }
}
