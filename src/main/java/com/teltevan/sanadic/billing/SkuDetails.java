package com.teltevan.sanadic.billing;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    String itemType;
    String type;

    String price;
    String title;
    String description;
    String productId;

    String jsonText;

    /**
     * The first argument is stored as itemType, while productId comes from the JSON. Malformed text
     * throws JSONException, and missing keys become empty strings rather than null.
     */
    public SkuDetails(String itemType, String jsonContent) throws JSONException {

        this.itemType = itemType;
        jsonText = jsonContent;

        JSONObject o = new JSONObject(jsonText);
        productId = o.optString("productId");
        type = o.optString("type");
        price = o.optString("price");
        title = o.optString("title");
        description = o.optString("description");
    }

    public String getProductId() {

        return productId;
    }

    @Override
    public String toString() {
        return "SkuDetails:" + jsonText;
    }
}
