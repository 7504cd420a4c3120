package com.teltevan.sanadic.tasks;

import java.util.ArrayList;

import com.teltevan.sanadic.model.FlashcardTerm;

/**
 * Implemented by the activity that starts GroupTermsLoadTask; receives the loaded terms.
 */
public interface GroupTermsListener
{
	public void onItemsLoaded(ArrayList<FlashcardTerm> items);
}
