/*
 * Forwards drawer list taps to DictionaryActivity.selectDrawerItem.
 */
package com.teltevan.sanadic.activity;

import android.view.View;
import android.widget.AdapterView;

class DrawerItemClickListener implements AdapterView.OnItemClickListener{

	final DictionaryActivity activity;
	
	DrawerItemClickListener(DictionaryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// The position is shifted by one, so the first row (0) selects item 1.
		activity.selectDrawerItem(position + 1);
	}
}
