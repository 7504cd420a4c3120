package com.teltevan.sanadic.tasks;

import java.util.ArrayList;

/**
 * Implemented by the activity that starts HistoryLoadTask; receives the loaded terms.
 */
public interface ItemsListener
{
	public void onItemsLoaded(ArrayList<String> items);
}
