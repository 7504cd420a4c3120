/*
 * Receives the flashcard terms loaded by FlashCardTask.
 */
package com.teltevan.sanadic.tasks;

import java.util.ArrayList;

import com.teltevan.sanadic.model.FlashcardTerm;

public interface FlashCardCallback
{
	public void onFlashCardsLoaded(ArrayList<FlashcardTerm> items);
}
