/*
 * Holds one answer of a term: the term's wordId, a date split into year, month and day strings,
 * and its state. The five-argument constructor sets those; id and groupId come only through
 * setters. It is a plain bean with no checks, so any field may be null.
 */
package com.teltevan.sanadic.model;

/**
 * A chart row: one answer of a term on a Persian date.
 */
public class AnswerRecord {
	private String id;
	private String groupId;
	private String wordId;
	/**
	 * The date parts are strings, so comparing or sorting them as text puts "10" before "9"; parse
	 * them first when order matters.
	 */
	private String year;
	private String month;
	private String day;
	private String state;

	public AnswerRecord() {
	}

	/**
	 * Leaves id and groupId null until setId and setGroupId are called.
	 */
	public AnswerRecord(String wordId, String year, String month, String day, String state) {
		this.wordId = wordId;
		this.year = year;
		this.month = month;
		this.day = day;
		this.state = state;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getWordId() {
		return wordId;
	}

	public void setWordId(String wordId) {
		this.wordId = wordId;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public String getDay() {
		return day;
	}

	public void setDay(String day) {
		this.day = day;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}
}
