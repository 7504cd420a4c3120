package com.teltevan.sanadic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.teltevan.sanadic.model.DictionaryItem;

import java.util.ArrayList;

/**
 * Adapter for the meanings of one word: SearchResultAdapter's rows, with the dictionary's name in
 * place of the word.
 */
public class DictionaryResultAdapter extends SearchResultAdapter {

	public DictionaryResultAdapter(Context context, ArrayList<DictionaryItem> items) {
		super(context, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = super.getView(position, convertView, parent);
		((WordViewHolder) row.getTag()).wordView.setText(((DictionaryItem) getItem(position)).getDictionaryName());
		return row;
	}

}
