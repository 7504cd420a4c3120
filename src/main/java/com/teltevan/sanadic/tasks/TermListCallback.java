package com.teltevan.sanadic.tasks;

import java.util.ArrayList;

import com.teltevan.sanadic.model.FlashcardTerm;

/**
 * Receives the page loaded by TermSearchTask.
 */
public interface TermListCallback 
{
	public void onListLoaded(ArrayList<FlashcardTerm> items);
}
