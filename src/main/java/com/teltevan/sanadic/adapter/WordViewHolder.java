package com.teltevan.sanadic.adapter;

import android.widget.TextView;

/**
 * Views of one search result row, kept in the row tag by SearchResultAdapter.
 */
class WordViewHolder {
	TextView meaningView;
	TextView wordView;
}
