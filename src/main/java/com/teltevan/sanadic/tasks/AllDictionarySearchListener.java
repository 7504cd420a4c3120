/*
 * Receives the entries found by AllDictionarySearchTask, at most one per dictionary.
 */
package com.teltevan.sanadic.tasks;

import java.util.ArrayList;

import com.teltevan.sanadic.model.DictionaryItem;

public interface AllDictionarySearchListener
{
	public void onSearchResults(ArrayList<DictionaryItem> items);	
}
