/*
 * Confirms a favorite deletion. It deletes the word at the long-pressed position, restarts the
 * favorites screen to rebuild its list, shows a toast and closes the dialog. It does all of this
 * through the activity held by the long-click listener that created it.
 */
package com.teltevan.sanadic.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.teltevan.sanadic.model.FavoriteWord;

/*Listener for Yes Button of Confirmation Dialog of Deleting*/
class FavoriteDeleteClickListener implements View.OnClickListener {
	/**
	 * Index into the activity's words, fixed when the dialog was opened.
	 */
	private final int position;
	final FavoriteLongClickListener longClickListener;
	
	FavoriteDeleteClickListener(FavoriteLongClickListener favoriteLongClickListener, int position) {
		this.longClickListener = favoriteLongClickListener;
		this.position = position;
	}	
	public void onClick(View v) {		
		FavoriteWord word = (FavoriteWord) longClickListener.activity.words.get(position);		
		longClickListener.activity.dbHelper.deleteFavoriteByWord(word.getWord());						
		Intent favoriteIntent = new Intent(longClickListener.activity, FavoriteActivity.class);
		// CLEAR_TOP together with the finish below replaces this screen with a fresh favorites
		// screen.
		favoriteIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		longClickListener.activity.startActivity(favoriteIntent);
		longClickListener.activity.finish();
		longClickListener.activity.appHelper.overridePageTransition(1);
		Toast.makeText(longClickListener.activity	, "\u062d\u0630\u0641 \u0634\u062f", Toast.LENGTH_LONG).show();
		longClickListener.activity.deleteDialog.dismiss();
	}
}
