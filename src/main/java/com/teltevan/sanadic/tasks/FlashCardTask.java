/*
 * Loads a batch of study terms for one group on a background thread, sized by the numFlashCardRead
 * preference (20 if unset), and passes them to a FlashCardCallback. Before returning, it stores a
 * chart record for each loaded term except two reserved ids. Each record has state "0" and the
 * current PersianDate year, month and day. Errors in either step are swallowed: if the load
 * throws, results keeps its previous value, null on a first run, and the callback receives that.
 */
package com.teltevan.sanadic.tasks;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import java.util.ArrayList;

import com.teltevan.sanadic.database.AppHelper;
import com.teltevan.sanadic.database.DictionaryDatabase;
import com.teltevan.sanadic.database.PersianDate;
import com.teltevan.sanadic.model.AnswerRecord;
import com.teltevan.sanadic.model.FlashcardTerm;

public class FlashCardTask extends AsyncTask<String, Integer, ArrayList<FlashcardTerm>>
{
	private Activity activity;
	private SharedPreferences preferences;
	DictionaryDatabase database;
	private FlashCardCallback callback;
	private AppHelper helper;
	private ArrayList<FlashcardTerm> results;
	
	public FlashCardTask (Activity activity, FlashCardCallback callback)
	{
		this.activity = activity;
		database = new DictionaryDatabase(activity);
		preferences = this.activity.getSharedPreferences("myPreferences", Context.MODE_PRIVATE);
		this.callback = callback;
		helper = new AppHelper();
	}
	@Override
	protected ArrayList<FlashcardTerm> doInBackground(String... params)
	{
		String groupId = params[0];		
		// The limit is read as an int and passed to the database as a string; for example, 20
		// becomes "20".
		int limit = preferences.getInt("numFlashCardRead", 20);
		
		try 
		{
			results = database.getStudyTerms(groupId, String.valueOf(limit));	
		} catch (Exception e) 
		{
			e.printStackTrace();
		}	
		//insert a record for each loaded term
		try 
		{
			if (results.size() > 0)
			{
				PersianDate pdate = new PersianDate();
				for (FlashcardTerm term : results)
				{
					// Terms with either of these ids are still returned but get no chart record.
					if (!"888888888".equals(term.getId()) && !"999999999".equals(term.getId()))
					{
						AnswerRecord record = new AnswerRecord();
						record.setWordId(term.getId());
						record.setYear(String.valueOf(pdate.getYear()));
						record.setMonth(String.valueOf(pdate.getMonth()));
						record.setDay(String.valueOf(pdate.getDay()));	
						record.setState("0");			
						database.addChartRecord(record);
					}
				}
			}
		} catch (Exception e) 
		{
						
		}
		
		return results;
	}

	@Override
	protected void onPostExecute(ArrayList<FlashcardTerm> result)
	{
		super.onPostExecute(result);

		callback.onFlashCardsLoaded(result);
	}
}
