package com.teltevan.sanadic.tasks;

import java.util.ArrayList;

import com.teltevan.sanadic.model.FavoriteWord;

/**
 * Receives the favorites page from SearchTask on the UI thread.
 */
public interface ResultsListener
{
	public void onResults(ArrayList<FavoriteWord> items);	
}
