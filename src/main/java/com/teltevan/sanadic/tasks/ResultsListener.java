package com.teltevan.sanadic.tasks;

import java.util.ArrayList;

/**
 * Receives the favorites page from SearchTask on the UI thread.
 */
public interface ResultsListener
{
	public void onResults(ArrayList<String> items);	
}
