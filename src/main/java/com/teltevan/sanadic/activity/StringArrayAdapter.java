/*
 * A plain ArrayAdapter of strings whose rows use the given layout and text view ids; it also keeps
 * a ShowMoreActivity reference.
 */
package com.teltevan.sanadic.activity;

import android.content.Context;
import android.widget.ArrayAdapter;

class StringArrayAdapter extends ArrayAdapter<String>
{

	final ShowMoreActivity activity;

	StringArrayAdapter(ShowMoreActivity activity, Context context, int resource,
			int textViewResourceId, String[] strings) {
		super(context, resource,textViewResourceId, strings);
		this.activity = activity;
	}

}
