/*
 * Looks up one word in a set of dictionary databases on a background thread and passes the found
 * entries to an AllDictionarySearchListener. The set is the dictionary whose name is stored under
 * defaultdic; if that lookup throws, all active dictionaries are used instead. Each entry is
 * tagged with its dictionary's display name. Entries whose word the helper reports as empty are
 * dropped, so the result holds at most one entry per dictionary and may be empty.
 */
package com.teltevan.sanadic.tasks;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import java.util.ArrayList;

import com.teltevan.sanadic.database.AppHelper;
import com.teltevan.sanadic.database.DictionaryDatabase;
import com.teltevan.sanadic.database.DictionaryDbHelper;
import com.teltevan.sanadic.model.DictionaryInfo;
import com.teltevan.sanadic.model.DictionaryItem;

public class AllDictionarySearchTask extends AsyncTask<String, Integer, ArrayList<DictionaryItem>>
{
	private Activity activity;
	private SharedPreferences preferences;
	private DictionaryDatabase database;
	/**
	 * Picks which of activity or context is passed to each DictionaryDbHelper; each constructor
	 * sets only one of the two.
	 */
	private boolean fromActivity = true;
	private Context context;
	private AllDictionarySearchListener callback;
	private AppHelper helper;
	
	public AllDictionarySearchTask (Activity activity, AllDictionarySearchListener callback)
	{
		this.activity = activity;
		fromActivity = true;
		this.callback = callback;
		helper = new AppHelper(activity);		
		database = new DictionaryDatabase(activity);
		preferences = this.activity.getSharedPreferences("myPreferences", Context.MODE_PRIVATE);
	}
	
	public AllDictionarySearchTask (Context context, AllDictionarySearchListener callback)
	{
		this.context = context;
		fromActivity = false;
		this.callback = callback;
		helper = new AppHelper(context);		
		database = new DictionaryDatabase(context);
		preferences = context.getSharedPreferences("myPreferences", Context.MODE_PRIVATE);
	}
	@Override
	protected ArrayList<DictionaryItem> doInBackground(String... params)
	{
		String query = params[0];
		ArrayList<DictionaryItem> words = new ArrayList<DictionaryItem>();		
		ArrayList<DictionaryInfo> allDictionaries;
		DictionaryDbHelper dict;
		
		try
		{
			// defaultdic holds a database file name, and QuickDictionary.db is used when none was
			// stored.
			allDictionaries = database.searchDictionariesByName(preferences.getString("defaultdic", "QuickDictionary.db"));
		}
		catch(Exception ex)
		{
			allDictionaries = database.getActiveDictionaries();
		}
		
		for (DictionaryInfo dictionary : allDictionaries)
		{			
			if (fromActivity)
				dict = new DictionaryDbHelper(activity, dictionary.getDbName());
	        else
	        	dict = new DictionaryDbHelper(context, dictionary.getDbName());
			
			DictionaryItem word = dict.findWord(query);
			word.setDictionaryName(dictionary.getDicName());
			
			if (!helper.isNullOrEmpty(word.getWord()))
				words.add(word);
		}	

		return words;
	}

	@Override
	protected void onPostExecute(ArrayList<DictionaryItem> result)
	{
		super.onPostExecute(result);
		callback.onSearchResults(result);
	}
}
