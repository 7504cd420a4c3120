/*
 * Reads one page of a flashcard group's terms on a background thread and delivers the list to the
 * starting activity on the UI thread. execute must receive three strings: group id, start and
 * limit.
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
 * Loads one page of terms for a flashcard group id.
 */
public class GroupTermsLoadTask extends AsyncTask<String, Integer, ArrayList<FlashcardTerm>>
{
	private Activity activity;
	private SharedPreferences preferences;
	DictionaryDatabase database;
	private GroupTermsListener callback;
	private AppHelper helper;
	private ArrayList<FlashcardTerm> results;
	
	public GroupTermsLoadTask (Activity activity)
	{
		this.activity = activity;
		database = new DictionaryDatabase(activity);
		preferences = this.activity.getSharedPreferences("myPreferences", Context.MODE_PRIVATE);
		// The activity must implement GroupTermsListener, or this cast throws ClassCastException.
		callback = (GroupTermsListener)this.activity;
		helper = new AppHelper();
	}
	@Override
	protected ArrayList<FlashcardTerm> doInBackground(String... params)
	{
		// params: group id, start and limit.
		String groupId = params[0];
		// Fewer than three params throw ArrayIndexOutOfBoundsException on the background thread,
		// and then the callback is never reached.
		String start = params[1];
		String limit = params[2];

		// start and limit reach getGroupTermsPage as the same strings the caller passed, without
		// parsing.
		results = database.getGroupTermsPage(groupId, start, limit);

		return results;
	}

	@Override
	protected void onPostExecute(ArrayList<FlashcardTerm> result)
	{
		super.onPostExecute(result);
		// Runs on the UI thread and passes the list exactly as doInBackground returned it.
		callback.onItemsLoaded(result);
	}
}
