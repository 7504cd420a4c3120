/*
 * Holds one flashcard term: front and back text, level, current answer, active flag, group
 * identifier and time read. Only id, groupId and groupIdentifier have setters, so the
 * nine-argument constructor is the only way to set the other fields.
 */
package com.teltevan.sanadic.model;

/**
 * A flashcardterms row; readState is the level, nowRead this session's answer.
 */
public class FlashcardTerm {
	private String id;
	/**
	 * groupId and groupIdentifier are separate fields; setting one does not change the other.
	 */
	private String groupId;
	private String frontTerm;
	private String backTerm;
	/**
	 * With the no-argument constructor, readState, nowRead and timeRead stay 0 and cannot be
	 * changed afterwards.
	 */
	private int readState;
	private int nowRead;
	private String active;
	private String groupIdentifier;
	private long timeRead;

	public FlashcardTerm() {
	}

	public FlashcardTerm(String id, String groupId, String frontTerm, String backTerm, int readState, int nowRead, String active, String groupIdentifier, long timeRead) {
		this.id = id;
		this.groupId = groupId;
		this.frontTerm = frontTerm;
		this.backTerm = backTerm;
		this.readState = readState;
		this.nowRead = nowRead;
		this.active = active;
		this.groupIdentifier = groupIdentifier;
		this.timeRead = timeRead;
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

	public String getFrontTerm() {
		return frontTerm;
	}

	public String getBackTerm() {
		return backTerm;
	}

	public int getReadState() {
		return readState;
	}

	public int getNowRead() {
		return nowRead;
	}

	public String getActive() {
		return active;
	}

	public String getGroupIdentifier() {
		return groupIdentifier;
	}

	public void setGroupIdentifier(String groupIdentifier) {
		this.groupIdentifier = groupIdentifier;
	}

	public long getTimeRead() {
		return timeRead;
	}
}
