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

/**
 * POSTs an activation code and the app name as code and app form fields. Only a body that parses
 * as a JSON array counts as accepted.
 */
public class ActivationTask extends AsyncTask<String, Void, JSONArray> {
	private boolean hasError = false;
	private JsonResultListener callback;
	private final HttpClient httpClient = new DefaultHttpClient();
	final HttpParams httpParams = httpClient.getParams();
	private Activity activity;

	public ActivationTask(Activity a, JsonResultListener callback) {
		activity = a;
		this.callback = callback;
	}

	@Override
	protected JSONArray doInBackground(String... params) {
		// params: index 0 is the URL, 1 the activation code, 2 the app name.
		String url = params[0];
		String code = params[1];
		String app = params[2];
		InputStream is = null;
		JSONArray jArray = null;

		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		HttpConnectionParams.setConnectionTimeout(httpParams, 8000);
		HttpConnectionParams.setSoTimeout(httpParams, 15000);
		ConnManagerParams.setTimeout(httpParams, 15000);

		try {
			HttpPost httppost = new HttpPost(url);
			nameValuePairs.add(new BasicNameValuePair("code", code));
			nameValuePairs.add(new BasicNameValuePair("app", app));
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
		// A failed request leaves is null; the reader then throws NullPointerException, caught
		// below.
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					is, "UTF-8"), 8);
			StringBuilder sb = new StringBuilder();
			String line = null;
			while ((line = reader.readLine()) != null) {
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
		return jArray;
	}

	@Override
	protected void onPostExecute(JSONArray result) {
		super.onPostExecute(result);
		// Any error, including a body that is not a JSON array, is reported as null with error
		// true.
		if (hasError)
			callback.onResult(null, hasError);
		else
			callback.onResult(result, hasError);
	}
}
