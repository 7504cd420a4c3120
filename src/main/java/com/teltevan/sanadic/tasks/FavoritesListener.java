package com.teltevan.sanadic.tasks;

import java.util.ArrayList;

import com.teltevan.sanadic.model.FavoriteWord;

/**
 * Receives the favorites page from FavoriteSearchTask on the UI thread.
 */
public interface FavoritesListener
{
	public void onResults(ArrayList<FavoriteWord> items);	
}
