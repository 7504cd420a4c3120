/*
 * Parses one purchase's JSON text into fields once, in the package-private constructor, and then
 * only exposes them through getters; itemType comes from the caller, not from the JSON.
 */
package com.teltevan.sanadic.billing;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One purchase as the store reports it (INAPP_PURCHASE_DATA). Malformed text throws JSONException;
 * missing keys become empty strings (purchaseTime 0).
 */
public class Purchase {
    String itemType;
    String orderId;
    String sku;
    long purchaseTime;
    String developerPayload;
    String token;

    Purchase(String itemType, String jsonPurchaseInfo) throws JSONException {

        this.itemType = itemType;

        JSONObject o = new JSONObject(jsonPurchaseInfo);
        orderId = o.optString("orderId");
        sku = o.optString("productId");
        // optLong gives 0 when the key is missing or its value cannot be read as a number.
        purchaseTime = o.optLong("purchaseTime");
        developerPayload = o.optString("developerPayload");
        // The "token" key wins; without it "purchaseToken" is read, and without both the token is
        // an empty string, e.g. {"purchaseToken":"x"} gives "x".
        token = o.optString("token", o.optString("purchaseToken"));
    }

    public String getItemType() {
        return itemType;
    }

    public String getSku() {
        return sku;
    }

    public String getOrderId() {
        return orderId;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public String getToken() {
        return token;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }
}
