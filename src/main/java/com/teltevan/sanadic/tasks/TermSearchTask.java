/*
 * Runs one getTermsPage query off the UI thread and returns the list through
 * TermListCallback.onListLoaded. The input, start and limit strings go to the database unchanged,
 * so filtering and paging happen there.
 */
package com.teltevan.sanadic.tasks;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import java.util.ArrayList;

import com.teltevan.sanadic.database.AppHelper;
import com.teltevan.sanadic.database.DictionaryDatabase;
import com.teltevan.sanadic.model.FlashcardTerm;

/**
 * Loads one page of flashcard terms: all of them, or those whose front side starts with the input.
 */
public class TermSearchTask extends AsyncTask<String, Integer, ArrayList<FlashcardTerm>> 
{
	private Activity activity;
	private SharedPreferences preferences;
	DictionaryDatabase database;
	private TermListCallback callback;
	private AppHelper helper;
	private ArrayList<FlashcardTerm> results;
	private boolean loadingStarted = false;
	private boolean loadingFailed = false;

	public TermSearchTask(Activity activity, TermListCallback callback) 
	{		
		this.activity = activity;
		preferences = this.activity.getSharedPreferences("myPreferences", Context.MODE_PRIVATE);
		this.callback = callback;
		helper = new AppHelper();
		database = new DictionaryDatabase(activity);
	}

	@Override
	protected ArrayList<FlashcardTerm> doInBackground(String... params) 
	{
		// params: input, start and limit, all strings.
		String input = params[0];
		String start = params[1];
		String limit = params[2];

		// Unlike FavoriteSearchTask, an empty input is not special-cased here; the database
		// receives it as it is.
		results = database.getTermsPage(input, start, limit);

		return results;
	}

	@Override
	protected void onPostExecute(ArrayList<FlashcardTerm> result) 
	{
		super.onPostExecute(result);
		
		callback.onListLoaded(result);
	}
}
