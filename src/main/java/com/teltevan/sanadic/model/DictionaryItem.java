/*
 * Carries one looked-up word with its meaning and the identifier of the dictionary it came from.
 * dictionaryName is filled separately, only through its setter. id and dictionaryIdentifier have
 * setters but no getters, so nothing outside reads them back.
 */
package com.teltevan.sanadic.model;

/**
 * A word of a dictionary file (tbword); meaningWord is HTML.
 */
public class DictionaryItem {
	private String id;
	private String dictionaryIdentifier;
	private String word;
	private String meaningWord;
	private String dictionaryName;

	public DictionaryItem() {
	}

	/**
	 * Leaves dictionaryName null; callers that show it must call setDictionaryName afterwards.
	 */
	public DictionaryItem(String id, String dictionaryIdentifier, String word, String meaningWord) {
		this.id = id;
		this.dictionaryIdentifier = dictionaryIdentifier;
		this.word = word;
		this.meaningWord = meaningWord;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setDictionaryIdentifier(String dictionaryIdentifier) {
		this.dictionaryIdentifier = dictionaryIdentifier;
	}

	public String getWord() {
		return word;
	}

	public void setWord(String word) {
		this.word = word;
	}

	public String getMeaningWord() {
		return meaningWord;
	}

	public void setMeaningWord(String meaningWord) {
		this.meaningWord = meaningWord;
	}

	public String getDictionaryName() {
		return dictionaryName;
	}

	public void setDictionaryName(String dictionaryName) {
		this.dictionaryName = dictionaryName;
	}
}
