/*
 * Immutable view of one saved favorite: the word, its meaning and the language pair, all set by
 * the single constructor.
 */
package com.teltevan.sanadic.model;

/**
 * A tbfavorite row.
 */
public class FavoriteWord {
	/**
	 * id is stored but has no getter, so code outside this class cannot read it.
	 */
	private String id;
	private String word;
	private String meaningWord;
	private String fromLanguage;
	private String toLanguage;

	public FavoriteWord(String id, String word, String meaningWord, String fromLanguage, String toLanguage) {
		this.id = id;
		this.word = word;
		this.meaningWord = meaningWord;
		this.fromLanguage = fromLanguage;
		this.toLanguage = toLanguage;
	}

	public String getWord() {
		return word;
	}

	public String getMeaningWord() {
		return meaningWord;
	}

	public String getFromLanguage() {
		return fromLanguage;
	}

	public String getToLanguage() {
		return toLanguage;
	}
}
