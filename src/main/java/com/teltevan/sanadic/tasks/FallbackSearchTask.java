/*
 * Searches the default dictionary on a background thread for one page of words: by prefix, or
 * unfiltered when the query is empty. When that first page is empty, it may switch to another
 * dictionary that has matches. The alternatives are chosen by the query's script, Persian or
 * English, falling back to the active dictionaries if that choice throws. The first alternative
 * with results becomes the stored default, and its display name goes to the callback with the
 * switched flag.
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

public class FallbackSearchTask extends AsyncTask<String, Integer, ArrayList<DictionaryItem>>
{
	private Activity activity;	
	private SharedPreferences preferences;
	private DictionaryDbHelper dictionary;
	private DictionaryDatabase database;	
	private FallbackSearchCallback callback;
	private AppHelper helper;
	private ArrayList<DictionaryItem> results;
	private boolean usingContext = false;
	private boolean dictionarySwitched = false;
	private String switchedDictionaryName;
	Context context;
	
	public FallbackSearchTask (Activity activity, FallbackSearchCallback callback)
	{
		this.activity = activity;
		preferences = this.activity.getSharedPreferences("myPreferences", Context.MODE_PRIVATE);
		// The default dictionary is opened once here, so a switch made by doInBackground only
		// affects tasks created afterwards.
		dictionary = new DictionaryDbHelper(activity, preferences.getString("defaultdic", "QuickDictionary.db"));		
		this.callback = callback;
		helper = new AppHelper();
		usingContext = false;
		database = new DictionaryDatabase(activity);
	}
	public FallbackSearchTask (Context context, FallbackSearchCallback callback)
	{
		this.context = context;
		preferences = context.getSharedPreferences("myPreferences", Context.MODE_PRIVATE);
		dictionary = new DictionaryDbHelper(context, preferences.getString("defaultdic", "QuickDictionary.db"));		
		this.callback = callback;
		helper = new AppHelper();
		usingContext = true;		
		database = new DictionaryDatabase(context);
	}
	@Override
	protected ArrayList<DictionaryItem> doInBackground(String... params)
	{
		String query = params[0];
		String start = params[1];
		String limit = params[2];

		if (helper.isNullOrEmpty(query))
			results = dictionary.getWordsPage(start, limit);			
		else
			results = dictionary.searchWordsByPrefix(query, start, limit);
		
		// The fallback runs only when autoChangeDic is on, more than one dictionary is active, and
		// the first page (start "0") came back empty.
		if (preferences.getBoolean("autoChangeDic", false) && database.countActiveDictionaries() > 1 && results.size() == 0 && start.equalsIgnoreCase("0"))
		{
			//checks the language of the query and gets alternative dictionaries (db files)
			ArrayList<DictionaryInfo> allDictionaries;
			try 
			{
				if (helper.containsPersianLetter(query))
					allDictionaries = database.getDictionariesByLanguage("Persian");
				else
					allDictionaries = database.getDictionariesByLanguage("English");
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
				// If the language lookup throws, the active dictionaries are tried instead, in the
				// order the database returns them.
				allDictionaries = database.getActiveDictionaries();
			}
			for (DictionaryInfo dic : allDictionaries)
			{
				DictionaryDbHelper currentDictionary;
				
				if (usingContext)
					currentDictionary = new DictionaryDbHelper(context, dic.getDbName());
				else
					currentDictionary = new DictionaryDbHelper(activity, dic.getDbName());
				
				//Switch to alternative if it has results
				results = currentDictionary.searchWordsByPrefix(query, start, limit);
				if (results.size() != 0)
				{
					switchedDictionaryName = dic.getDicName();
					dictionarySwitched = true;
					// commit writes the preference synchronously on this background thread, before
					// onPostExecute reports the switch.
					preferences.edit().putString("defaultdic", dic.getDbName()).commit();
					break;
				}
			}		
		}
		
		return results;
	}

	@Override
	protected void onPostExecute(ArrayList<DictionaryItem> result)
	{		
		super.onPostExecute(result);			
		callback.onSearchResults(result, dictionarySwitched, switchedDictionaryName);
	}	
}
