package com.teltevan.sanadic.adapter;

import android.widget.TextView;

/**
 * Views of one word row, kept in the row tag by SearchResultAdapter, FavoriteWordAdapter and
 * TermListAdapter.
 */
class WordViewHolder {
	TextView meaningView;
	TextView wordView;
}
