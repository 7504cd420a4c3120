package com.teltevan.sanadic.tasks;

import java.util.ArrayList;

import com.teltevan.sanadic.model.DictionaryItem;

/**
 * Receives the page loaded by ListLoadTask.
 */
public interface ListCallback 
{
	public void onListLoaded(ArrayList<DictionaryItem> items);
}
