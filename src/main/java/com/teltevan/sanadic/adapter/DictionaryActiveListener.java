package com.teltevan.sanadic.adapter;

import android.widget.CompoundButton;

import com.teltevan.sanadic.model.DictionaryInfo;

/**
 * Copies a dictionary's checkbox into the model and the database as the "1" or "0" active flag, as
 * GroupActiveListener does for a flashcard group.
 */
class DictionaryActiveListener implements CompoundButton.OnCheckedChangeListener {
	private final DictionaryInfo dictionary;
	final DictionaryListAdapter owner;

	DictionaryActiveListener(DictionaryListAdapter owner, DictionaryInfo dictionary) {
		this.owner = owner;
		this.dictionary = dictionary;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		String active = isChecked ? "1" : "0";
		this.dictionary.setActive(active);
		this.owner.database.setDictionaryActive(this.dictionary.getId(), active);
	}
}
