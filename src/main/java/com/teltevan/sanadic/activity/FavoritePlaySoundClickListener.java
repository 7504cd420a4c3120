/*
 * Speaks the word currently shown on the favorite detail screen with the activity's TextToSpeech.
 * QUEUE_FLUSH drops anything still being spoken, so repeated taps restart the word.
 */
package com.teltevan.sanadic.activity;

import android.speech.tts.TextToSpeech;
import android.view.View;

class FavoritePlaySoundClickListener implements View.OnClickListener {
    final ShowMoreFavoriteActivity activity;

	FavoritePlaySoundClickListener(ShowMoreFavoriteActivity activity) {
        this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String word = activity.wordText.getText().toString();
		activity.tts.speak(word, TextToSpeech.QUEUE_FLUSH, null);
	}
}
