package com.teltevan.sanadic.tasks;

import android.app.Activity;
import android.os.AsyncTask;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.teltevan.sanadic.database.DictionaryDatabase;
import com.teltevan.sanadic.model.DictionaryInfo;

/**
 * Turns the catalogue array from JsonFetchTask into DictionaryInfo items. An entry whose
 * identifier is already in tbdicinfo is marked as not downloadable.
 */
public class JsonParseTask extends AsyncTask<JSONArray, Void, ArrayList<DictionaryInfo>> {
	private boolean hasError = false;
	private DictionaryListListener callback;
	private Activity activity;
	private DictionaryDatabase database;

	public JsonParseTask(Activity a, DictionaryListListener callback) {
		activity = a;
		this.callback = callback;
		database = new DictionaryDatabase(activity);
	}

	@Override
	protected ArrayList<DictionaryInfo> doInBackground(JSONArray... params) {
		JSONArray jArray = params[0];
		ArrayList<DictionaryInfo> dictionaries = new ArrayList<DictionaryInfo>();
		try {
			for (int i = 0; i < jArray.length(); i++) {
				JSONObject item = jArray.getJSONObject(i);
				DictionaryInfo dic = new DictionaryInfo();
				dic.setIdentifier(item.getString("identifier"));
				dic.setDicName(item.getString("dicname"));
				dic.setFromLanguage(item.getString("fromlanguage"));
				dic.setToLanguage(item.getString("tolanguage"));
				dic.setWordNumber(item.getString("wordnumber"));
				dic.setBilateral(item.getString("bilateral"));
				dic.setUrl(item.getString("url"));
				// size is the download in MB ("12.3"), installsize the space the
				// installed dictionary takes in whole MB.
				dic.setSizeMb(item.getString("size"));
				dic.setInstalledSizeMb(item.getInt("installsize"));
				dic.setDownloadable(!database.dictionaryIdentifierExists(dic.getIdentifier()));
				dictionaries.add(dic);
			}
		} catch (JSONException e) {
			hasError = true;
			e.printStackTrace();
		}
		// A malformed entry drops the whole page, so the listener gets an empty list.
		if (hasError)
			return new ArrayList<DictionaryInfo>();
		return dictionaries;
	}

	@Override
	protected void onPostExecute(ArrayList<DictionaryInfo> result) {
		super.onPostExecute(result);
		callback.onDicListLoaded(hasError, result);
	}
}
