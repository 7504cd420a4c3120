package com.teltevan.sanadic.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.teltevan.sanadic.model.FavoriteWord;

/*Listener for Yes Button of Confirmation Dialog of Deleting*/
class FavoriteDeleteClickListener implements View.OnClickListener {
	private final int position;
	final FavoriteLongClickListener outer;
	
	FavoriteDeleteClickListener(FavoriteLongClickListener favoriteLongClickListener, int position) {
		this.outer = favoriteLongClickListener;
		this.position = position;
	}	
	public void onClick(View v) {		
		FavoriteWord word = (FavoriteWord) outer.activity.words.get(position);		
		outer.activity.dbHelper.deleteFavoriteByWord(word.getWord());						
		Intent favoriteIntent = new Intent(outer.activity, FavoriteActivity.class);
		favoriteIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		outer.activity.startActivity(favoriteIntent);
		outer.activity.finish();
		outer.activity.appHelper.overridePageTransition(1);
		Toast.makeText(outer.activity	, "\u062d\u0630\u0641 \u0634\u062f", Toast.LENGTH_LONG).show();
		outer.activity.deleteDialog.dismiss();
	}
}
