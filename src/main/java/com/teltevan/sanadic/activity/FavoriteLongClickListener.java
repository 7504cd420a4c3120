package com.teltevan.sanadic.activity;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;

import com.teltevan.sanadic.R;

/*Event Listener for ListView Long click*/
class FavoriteLongClickListener implements AdapterView.OnItemLongClickListener {
	final FavoriteActivity activity;
	FavoriteLongClickListener(FavoriteActivity aa) {
		this.activity = aa;
	}	
	public boolean onItemLongClick(AdapterView<?> adapterView, View arg1, int position, long arg3) {		
		// The "load more" footer row holds no word to delete.
		if (adapterView.getAdapter().getItem(position) == null)
			return true;
		activity.loadingDialog = new Dialog(activity);
		activity.loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		activity.loadingDialog.setContentView(R.layout.delete_dialog_layout);
		Button btnYes = (Button) activity.loadingDialog.findViewById(R.id.btn_yes);
		Button btnNo = (Button) activity.loadingDialog.findViewById(R.id.btn_no);
		btnYes.setOnClickListener(new FavoriteDeleteClickListener(this, position));
		btnNo.setOnClickListener(new DeleteCancelClickListener(this));
		activity.loadingDialog.show();
		return true;
	}
}
