/*
 * Receives search results, whether the default dictionary was switched, and the new dictionary's
 * name.
 */
package com.teltevan.sanadic.tasks;

import java.util.ArrayList;

import com.teltevan.sanadic.model.DictionaryItem;

public interface FallbackSearchCallback
{
	public void onSearchResults(ArrayList<DictionaryItem> items, Boolean switched, String dictionaryName);
}
