/*
 * Receives the parsed JSON array, or null with error set to true.
 */
package com.teltevan.sanadic.tasks;

import org.json.JSONArray;

public interface JsonResponseListener {
	public void onResult(JSONArray result, boolean error);		
}
