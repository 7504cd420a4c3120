/*
 * Keeps a flashcard group's active flag in step with its checkbox. The in-memory group, its
 * flashcardgroup row and the flashcardterms rows matched by groupid all get "1" when checked and
 * "0" when unchecked.
 */
package com.teltevan.sanadic.adapter;

import android.widget.CompoundButton;

import com.teltevan.sanadic.model.FlashcardGroup;

class GroupActiveListener implements CompoundButton.OnCheckedChangeListener {
	private final FlashcardGroup group;
	final GroupAdapter owner;

	GroupActiveListener(GroupAdapter owner, FlashcardGroup group) {
		this.owner = owner;
		this.group = group;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			this.group.setActive("1");
			this.owner.database.updateRowColumn("flashcardgroup", "active",
					this.group.getId(), "1");
			this.owner.database.updateColumn("flashcardterms", "groupid",
					this.group.getId(), "active", "1");
			// Returning here stops the unchecked updates below from overwriting the "1" just
			// written.
			return;
		}

		this.group.setActive("0");
		this.owner.database.updateRowColumn("flashcardgroup", "active",
				this.group.getId(), "0");
		this.owner.database.updateColumn("flashcardterms", "groupid",
				this.group.getId(), "active", "0");
	}
}
