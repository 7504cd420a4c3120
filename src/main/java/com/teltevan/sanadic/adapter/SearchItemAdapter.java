package com.teltevan.sanadic.adapter;

import android.content.Context;

import com.teltevan.sanadic.model.DictionaryItem;

import java.util.ArrayList;

/**
 * Adapter for SearchFragment's result list. The rows are those of SearchResultAdapter: the word and
 * its HTML meaning in float_search_item_layout.
 */
public class SearchItemAdapter extends SearchResultAdapter {

	public SearchItemAdapter(Context context, ArrayList<DictionaryItem> items) {
		super(context, items);
	}

}
