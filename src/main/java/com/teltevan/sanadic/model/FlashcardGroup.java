/*
 * Mutable bean for one flashcard group: id, title, an active flag kept as text, and an identifier.
 * All four can be set at once or field by field.
 */
package com.teltevan.sanadic.model;

/**
 * A flashcardgroup row.
 */
public class FlashcardGroup {
	private String id;
	private String title;
	/**
	 * active is a string, not a boolean, so checks must match the exact stored text.
	 */
	private String active;
	private String identifier;

	public FlashcardGroup() {
	}

	public FlashcardGroup(String id, String title, String active, String identifier) {
		this.id = id;
		this.title = title;
		this.active = active;
		this.identifier = identifier;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}

	public String getIdentifier() {
		return identifier;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}
}
