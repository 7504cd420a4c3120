package com.teltevan.sanadic.activity;

import android.view.View;

/*Listener for No Button of Confirmation Dialog of Deleting*/
class DeleteCancelClickListener implements View.OnClickListener {
	final FavoriteLongClickListener outer;
	DeleteCancelClickListener(FavoriteLongClickListener favoriteLongClickListener) {
		this.outer = favoriteLongClickListener;
	}	
	public void onClick(View v) {
		outer.activity.deleteDialog.dismiss();
	}
}
