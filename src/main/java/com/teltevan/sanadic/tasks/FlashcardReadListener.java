package com.teltevan.sanadic.tasks;

/**
 * ReadTermFragment's host: told when the start or the end button of a flashcard session is
 * tapped; both calls pass true.
 */
public interface FlashcardReadListener {
	public void onReadEnded(Boolean value);
	public void onReadStarted(Boolean value);
}
