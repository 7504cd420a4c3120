/*
 * Handles the purchase button on BuyActivity. When the activity is already ready, it only shows
 * the premium message. Otherwise it launches the billing purchase flow for the current premiumKey,
 * passing the unique id as extra data and consumeListener as the callback.
 */
package com.teltevan.sanadic.activity;

import android.view.View;
import android.widget.Toast;

class BuyPurchaseClickListener implements View.OnClickListener{
	final BuyActivity activity;

	BuyPurchaseClickListener(BuyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if(activity.ready){
        	activity.userInfo.showPremiumMessage(1);
        }else{
        	// With no network, or with a null or empty unique id, a toast is shown and no flow is
        	// started.
        	if(activity.userInfo.isNetworkConnected()){
        		final String extraData = activity.userInfo.getUniqueId();
    			if(!activity.userInfo.isNullOrEmpty(extraData)){
    				// 654321 is the request code of the purchase flow
    				activity.billingHelper.launchPurchaseFlow(activity, activity.premiumKey, 654321, activity.consumeListener, extraData);
    			}else{
    				Toast.makeText(activity, "خطا در برقراری ارتباط", Toast.LENGTH_LONG).show();
    			}
        	}else{
        		Toast.makeText(activity, "خطا در اتصال به اینترنت", Toast.LENGTH_LONG).show();
        	}
        }
	}
}
