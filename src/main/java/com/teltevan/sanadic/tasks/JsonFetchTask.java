/*
 * POSTs start and limit as UTF-8 form fields to a URL on a background thread and parses the whole
 * response body as a JSON array for a JsonResponseListener. The request and the parsing run in two
 * separate try blocks. Any caught error in either sets hasError, and onPostExecute then passes
 * null with the flag instead of the array. Connection, socket and connection-manager timeouts are
 * applied to the client's parameters on each run.
 */
package com.teltevan.sanadic.tasks;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.json.JSONArray;
import org.json.JSONException;

public class JsonFetchTask extends AsyncTask<String, Void, JSONArray> {
	private boolean hasError = false;
	private JsonResponseListener callback;
	private final HttpClient httpClient = new DefaultHttpClient();
	/**
	 * This is the client's own parameter object, so the timeouts set on it in doInBackground apply
	 * to execute.
	 */
	final HttpParams httpParams = httpClient.getParams();
	private Activity activity;

	public JsonFetchTask(Activity a, JsonResponseListener callback) {
		activity = a;
		this.callback = callback;
	}

	@Override
	protected JSONArray doInBackground(String... params) {
		String url = params[0];
		String start = params[1];
		String limit = params[2];
		InputStream is = null;
		JSONArray jArray = null;

		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		HttpConnectionParams.setConnectionTimeout(httpParams, 8000);
		HttpConnectionParams.setSoTimeout(httpParams, 15000);
		ConnManagerParams.setTimeout(httpParams, 15000);

		try {
			HttpPost httppost = new HttpPost(url);
			nameValuePairs.add(new BasicNameValuePair("start", String
					.valueOf(start)));
			nameValuePairs.add(new BasicNameValuePair("limit", String
					.valueOf(limit)));
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));
			HttpResponse response = httpClient.execute(httppost);
			HttpEntity entity = response.getEntity();
			is = entity.getContent();

		} catch (ClientProtocolException e) {
			Log.e("log_tag", "Error in http connection " + e.toString());
			hasError = true;
			e.printStackTrace();
		} catch (IOException e) {
			hasError = true;
			e.printStackTrace();
		}
		// When the request failed, is is still null, so building the reader throws
		// NullPointerException, which the matching catch turns into hasError.
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					is, "UTF-8"), 8);
			StringBuilder sb = new StringBuilder();
			String line = null;
			while ((line = reader.readLine()) != null) {
				// Lines are rejoined with "\n" before parsing; the whole body must form one JSON
				// array or JSONException sets hasError.
				sb.append(line + "\n");
			}
			is.close();
			String result = sb.toString();		
			return new JSONArray(result);
		} catch (UnsupportedEncodingException e) {
			hasError = true;
			e.printStackTrace();
		} catch (IOException e) {
			hasError = true;
			e.printStackTrace();
		} catch (NullPointerException e) {
			hasError = true;
			e.printStackTrace();
		} catch (JSONException e) {
			hasError = true;
			e.printStackTrace();
		}
		// Reached only after a caught error, so jArray is still null here.
		return jArray;
	}

	@Override
	protected void onPostExecute(JSONArray result) {
		super.onPostExecute(result);
		if(hasError)
			callback.onResult(null, hasError);
		else
			callback.onResult(result, hasError);
	}
}
