package com.teltevan.sanadic.activity;

import android.view.View;

/*Listener for No Button of Confirmation Dialog of Deleting*/
class DeleteCancelClickListener implements View.OnClickListener {
	final FavoriteLongClickListener longClickListener;
	DeleteCancelClickListener(FavoriteLongClickListener favoriteLongClickListener) {
		this.longClickListener = favoriteLongClickListener;
	}	
	public void onClick(View v) {
		longClickListener.activity.deleteDialog.dismiss();
	}
}
