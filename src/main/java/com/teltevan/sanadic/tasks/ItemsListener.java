package com.teltevan.sanadic.tasks;

import java.util.ArrayList;

import com.teltevan.sanadic.model.FlashcardTerm;

/**
 * Implemented by the activity that starts HistoryLoadTask; receives the loaded terms.
 */
public interface ItemsListener
{
	public void onItemsLoaded(ArrayList<FlashcardTerm> items);
}
