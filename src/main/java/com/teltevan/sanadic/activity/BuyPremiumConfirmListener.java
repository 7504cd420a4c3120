package com.teltevan.sanadic.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import com.teltevan.sanadic.R;

class BuyPremiumConfirmListener implements View.OnClickListener{
	final BuyDialogClickListener parent;
	private final Dialog dialog;

	BuyPremiumConfirmListener(BuyDialogClickListener dialogClickListener, Dialog dialog) {
		this.parent = dialogClickListener;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		try{
			parent.owner.progressDialog = ProgressDialog.show(parent.owner, null, null);
			parent.owner.progressDialog.setContentView(R.layout.loader_buy);
        	parent.owner.progressDialog.setCancelable(false);
		}catch(Exception e){
			// fall back to a plain progress dialog when the custom layout cannot be set
			parent.owner.progressDialog = new ProgressDialog(parent.owner);
			parent.owner.progressDialog.setMessage("در حال بررسی ...");
			parent.owner.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			parent.owner.progressDialog.setIndeterminate(true);
	        parent.owner.progressDialog.setCancelable(false);
	        parent.owner.progressDialog.show();
		}
		if(parent.owner.userInfo.isNetworkConnected()){
			final String extraData = parent.owner.userInfo.getUniqueId();
			parent.owner.premiumKey = "premium";
			if(!parent.owner.userInfo.isNullOrEmpty(extraData)){
				parent.owner.billingHelper.queryInventory(parent.owner.purchaseListener);
			}else{
				Toast.makeText(parent.owner, "خطا در برقراری ارتباط", Toast.LENGTH_LONG).show();
			}
		}else{
			Toast.makeText(parent.owner, "خطا در اتصال به اینترنت", Toast.LENGTH_LONG).show();
		}
	}
}
