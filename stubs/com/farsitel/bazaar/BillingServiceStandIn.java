// Stand-in for the app store's (Cafe Bazaar's) in-app billing service, which the app binds with the
// action "ir.cafebazaar.pardakht.InAppBillingService.BIND" in package com.farsitel.bazaar. It answers
// unpaid: billing supported, nothing owned, every purchase refused (response 1, user canceled).
// Only a test's own call to setPaid makes it answer paid. The app never installs it: under
// Robolectric a test registers it for the bind intent, e.g.
//   Intent bind = new Intent("ir.cafebazaar.pardakht.InAppBillingService.BIND");
//   bind.setPackage("com.farsitel.bazaar");
//   shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(bind,
//       new ComponentName("com.farsitel.bazaar", BillingServiceStandIn.class.getName()),
//       new BillingServiceStandIn(application));
package com.farsitel.bazaar;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class BillingServiceStandIn extends IInAppBillingService.Stub {

	private static String paidSku;
	private static String paidPayload;
	private static Intent purchaseResult;

	/**
	 * For tests only. With a sku, the store owns that sku with the given developer payload
	 * (getPurchases) and sells it (getBuyIntent, echoing the payload the app sends); with null it
	 * answers unpaid again.
	 */
	public static void setPaid(String sku, String developerPayload) {
		paidSku = sku;
		paidPayload = developerPayload;
		purchaseResult = null;
	}

	/**
	 * For tests only: the data the store's purchase screen returns (with RESULT_OK) for the last
	 * sale of getBuyIntent, to pass to the activity's onActivityResult; null if nothing was sold.
	 */
	public static Intent getPurchaseResult() {
		return purchaseResult;
	}

	private final Context context;

	public BillingServiceStandIn(Context context) {
		this.context = context;
	}

	private static String purchaseJson(String sku, String developerPayload) {
		JSONObject o = new JSONObject();
		try {
			o.put("orderId", "standin-order-" + sku);
			o.put("packageName", "com.teltevan.sanadic");
			o.put("productId", sku);
			o.put("purchaseTime", 1420070400000L);
			o.put("purchaseState", 0);
			o.put("developerPayload", developerPayload);
			o.put("purchaseToken", "standin-token-" + sku);
		} catch (JSONException e) {
		}
		return o.toString();
	}

	@Override
	public int isBillingSupported(int apiVersion, String packageName, String type) {
		return 0;
	}

	@Override
	public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
		ArrayList<String> details = new ArrayList<String>();
		ArrayList<String> skus = skusBundle.getStringArrayList("ITEM_ID_LIST");
		if (skus != null) {
			for (String sku : skus) {
				JSONObject o = new JSONObject();
				try {
					o.put("productId", sku);
					o.put("type", "inapp");
					o.put("price", "0");
					o.put("title", sku);
					o.put("description", "");
				} catch (JSONException e) {
				}
				details.add(o.toString());
			}
		}
		Bundle bundle = new Bundle();
		bundle.putInt("RESPONSE_CODE", 0);
		bundle.putStringArrayList("DETAILS_LIST", details);
		return bundle;
	}

	@Override
	public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
		Bundle bundle = new Bundle();
		if (paidSku == null || !paidSku.equals(sku)) {
			bundle.putInt("RESPONSE_CODE", 1);
			return bundle;
		}
		purchaseResult = new Intent();
		purchaseResult.putExtra("RESPONSE_CODE", 0);
		purchaseResult.putExtra("INAPP_PURCHASE_DATA", purchaseJson(sku, developerPayload));
		bundle.putInt("RESPONSE_CODE", 0);
		bundle.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0, new Intent(),
				PendingIntent.FLAG_IMMUTABLE));
		return bundle;
	}

	@Override
	public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
		ArrayList<String> data = new ArrayList<String>();
		if (paidSku != null) {
			data.add(purchaseJson(paidSku, paidPayload));
		}
		Bundle bundle = new Bundle();
		bundle.putInt("RESPONSE_CODE", 0);
		bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
		return bundle;
	}
}
