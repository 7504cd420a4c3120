/*
 * Runs on a background thread to record a completed purchase and report it through
 * BuyActivity.sendBuyInfo, returning that call's result. The token, order id, SKU and purchase
 * time are first written to the activity's preferences, one commit each, so they are stored before
 * the send is attempted. An exception inside the try is printed and the task returns false.
 */
package com.teltevan.sanadic.activity;

import android.os.AsyncTask;
import android.os.Build;

import com.teltevan.sanadic.billing.Purchase;

public class BuyVerifyTask extends AsyncTask<Purchase, Void, Boolean> {
	final BuyActivity activity;

	public BuyVerifyTask(BuyActivity buyActivity) {  
        this.activity = buyActivity;
    }
	
	protected Boolean verifyPurchase(Purchase... params) {
		// Only the first purchase passed to execute is read.
		Purchase purchase = params[0];
		boolean success = false;
    	try{
			final String payload = purchase.getToken();
			final String orderId = purchase.getOrderId();
			final String sku = purchase.getSku();
			final String time = String.valueOf(purchase.getPurchaseTime());
			// The device model name is sent as the user id.
			final String userId = Build.MODEL;
			
			activity.preferences.edit().putString("or", orderId).commit();
			activity.preferences.edit().putString("da", time).commit();
			activity.preferences.edit().putString("sk", sku).commit();
			activity.preferences.edit().putString("pa", payload).commit();
			success = activity.sendBuyInfo(payload, orderId, sku, time, userId);
		}catch(Exception e){
			e.printStackTrace();
		}
        return success;
	}

	@Override
	protected Boolean doInBackground(Purchase... params) {
		return verifyPurchase(params);
	}
}
