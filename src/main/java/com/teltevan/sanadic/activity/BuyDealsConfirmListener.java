/*
 * Starts the purchase check for the deals plan once the user confirms. It closes the confirm
 * dialog, shows a non-cancelable progress dialog on the parent's activity, sets premiumKey to
 * "deals" and asks billingHelper to query the inventory with the activity's purchaseListener. If
 * there is no network, or the unique id is null or empty, it shows a toast and closes the progress
 * dialog itself. The progress dialog is left open only when the inventory query has been started.
 */
package com.teltevan.sanadic.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import com.teltevan.sanadic.R;

class BuyDealsConfirmListener implements View.OnClickListener {
	final BuyDialogClickListener parent;
	private final Dialog dialog;

	BuyDealsConfirmListener(BuyDialogClickListener parent, Dialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		try{
			// ProgressDialog.show already puts the dialog on screen, so the custom layout replaces
			// the content of a dialog that is visible.
			parent.activity.progressDialog = ProgressDialog.show(parent.activity, null, null);
			parent.activity.progressDialog.setContentView(R.layout.loader_buy);
        	parent.activity.progressDialog.setCancelable(false);
		}catch(Exception e){
			// fall back to a plain progress dialog when the custom layout cannot be set
			parent.activity.progressDialog = new ProgressDialog(parent.activity);
			parent.activity.progressDialog.setMessage("در حال بررسی ...");
			parent.activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			parent.activity.progressDialog.setIndeterminate(true);
	        parent.activity.progressDialog.setCancelable(false);
	        parent.activity.progressDialog.show();
		}
		
		if(parent.activity.userInfo.isNetworkConnected()){
			final String extraData = parent.activity.userInfo.getUniqueId();
			parent.activity.premiumKey = "deals";
			// The unique id is only tested here and is not passed to the query; a null or empty id
			// ends the flow before any billing call.
			if(!parent.activity.userInfo.isNullOrEmpty(extraData)){
				parent.activity.billingHelper.queryInventory(parent.activity.purchaseListener);
			}else{
				Toast.makeText(parent.activity, "خطا در برقراری ارتباط", Toast.LENGTH_LONG).show();
				parent.activity.progressDialog.dismiss();
			}
		}else{
			Toast.makeText(parent.activity, "خطا در اتصال به اینترنت", Toast.LENGTH_LONG).show();
			parent.activity.progressDialog.dismiss();
		}
		dialog.dismiss();
	}
}
