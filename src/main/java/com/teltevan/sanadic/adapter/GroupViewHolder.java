/*
 * Holds the views of one flashcard group row so that a recycled row skips findViewById.
 */
package com.teltevan.sanadic.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

class GroupViewHolder {
	CheckBox activeBox;
	TextView detailView;
	TextView nameView;
}
