/*
 * An ArrayAdapter over a fixed string array that only adds a reference to the floating window. All
 * list behavior comes from ArrayAdapter.
 */
package com.teltevan.sanadic.activity;

import android.content.Context;
import android.widget.ArrayAdapter;

class FloatDicArrayAdapter extends ArrayAdapter {
    final FloatDicWindow window;

    FloatDicArrayAdapter(FloatDicWindow window, Context context, int resource, int textViewResourceId, String[] objects) {
        super(context, resource, textViewResourceId, objects);
        this.window = window;
    }
}
