/*
 * Redeclares JsonResponseListener's single method with the same signature, adding nothing.
 */
package com.teltevan.sanadic.tasks;

import org.json.JSONArray;

public interface JsonResultListener extends JsonResponseListener {
	public void onResult(JSONArray result, boolean error);
}
