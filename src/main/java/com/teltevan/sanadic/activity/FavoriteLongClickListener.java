/*
 * Opens a yes/no delete dialog when a favorite row is long-pressed. The dialog is stored on the
 * activity so the yes and no listeners, which receive this listener, can reach and dismiss it. The
 * yes listener also receives the pressed position.
 */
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
	FavoriteLongClickListener(FavoriteActivity activity) {
		this.activity = activity;
	}	
	public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {		
		// The "load more" footer row holds no word to delete.
		if (adapterView.getAdapter().getItem(position) == null)
			return true;
		// A new dialog is built on each long press, replacing the reference that the listeners
		// dismiss.
		activity.deleteDialog = new Dialog(activity);
		activity.deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		activity.deleteDialog.setContentView(R.layout.delete_dialog_layout);
		Button btnYes = (Button) activity.deleteDialog.findViewById(R.id.btn_yes);
		Button btnNo = (Button) activity.deleteDialog.findViewById(R.id.btn_no);
		btnYes.setOnClickListener(new FavoriteDeleteClickListener(this, position));
		btnNo.setOnClickListener(new DeleteCancelClickListener(this));
		activity.deleteDialog.show();
		// Returning true consumes the long press, so no normal item click follows it.
		return true;
	}
}
