/*
 * Loads one page of favorite words on a background thread and hands it to a FavoritesListener on
 * the UI thread. When the helper reports the input as empty, the plain page is fetched; otherwise
 * the database searches with the input. In both cases start and limit go to the database
 * unchanged.
 */
package com.teltevan.sanadic.tasks;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import java.util.ArrayList;

import com.teltevan.sanadic.database.AppHelper;
import com.teltevan.sanadic.database.DictionaryDatabase;
import com.teltevan.sanadic.model.FavoriteWord;

public class FavoriteSearchTask extends AsyncTask<String, Integer, ArrayList<FavoriteWord>>
{	
	private Activity activity;
	private SharedPreferences preferences;
	DictionaryDatabase database;
	private FavoritesListener callback;
	private AppHelper helper;
	/**
	 * Holds the last page loaded; this same list is what the listener receives.
	 */
	private ArrayList<FavoriteWord> results;
	
	public FavoriteSearchTask (Activity activity, FavoritesListener callback)
	{
		this.activity = activity;
		preferences = this.activity.getSharedPreferences("myPreferences", Context.MODE_PRIVATE);
		database = new DictionaryDatabase(activity);
		this.callback = callback;
		helper = new AppHelper();
	}
	@Override
	protected ArrayList<FavoriteWord> doInBackground(String... params)
	{
		// params: input text, start and limit, all passed to the database as strings.
		String input = params[0];
		String start = params[1];
		String limit = params[2];

		if (helper.isNullOrEmpty(input))
			results = database.getFavoritesPage(start, limit);
		else
			results = database.searchFavoritesPage(input, start, limit);

		return results;
	}

	@Override
	protected void onPostExecute(ArrayList<FavoriteWord> result)
	{
		super.onPostExecute(result);
		callback.onResults(result);
	}
}
