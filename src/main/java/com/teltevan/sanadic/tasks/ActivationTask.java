package com.teltevan.sanadic.tasks;

import android.app.Activity;

/**
 * Sends an activation code: JsonFetchTask's POST, with the code and the app name in its two form
 * fields (start and limit). Only a body that parses as a JSON array counts as accepted.
 */
public class ActivationTask extends JsonFetchTask {

	public ActivationTask(Activity a, JsonResultListener callback) {
		super(a, callback);
	}
}
