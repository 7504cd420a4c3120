/*
 * Sets the speech accent once the TextToSpeech engine reports its init result. "uk" in any letter
 * case selects British English. Any other value, including a missing one that defaults to "us",
 * selects US English. On ERROR no language is set.
 */
package com.teltevan.sanadic.activity;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

class FavoriteTtsInitListener implements TextToSpeech.OnInitListener{
    final ShowMoreFavoriteActivity activity;

	FavoriteTtsInitListener(ShowMoreFavoriteActivity activity) {
        this.activity = activity;
	}

	@Override
	public void onInit(int initStatus) {
		if (initStatus != TextToSpeech.ERROR) {
    		String ttsSetting = activity.prefs.getString("getPronunciation", "us");
    		if(ttsSetting.equalsIgnoreCase("uk")){
    			activity.tts.setLanguage(Locale.UK);
    		}else{
    			activity.tts.setLanguage(Locale.US);
    		}
		}
	}
}
