/*
 * Drawer toggle for DictionaryActivity that invalidates the options menu each time the drawer
 * finishes opening or closing, so the activity's menu callbacks run again for the new drawer
 * state.
 */
package com.teltevan.sanadic.activity;

import android.app.Activity;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

class DictionaryDrawerToggle extends ActionBarDrawerToggle {
    final DictionaryActivity activity;

    /**
     * act goes to the superclass, while activity is kept for the menu calls.
     */
    DictionaryDrawerToggle(DictionaryActivity activity, Activity act, DrawerLayout drawerLayout, int drawerImageRes, int openDescRes, int closeDescRes) {
        super(act, drawerLayout, drawerImageRes, openDescRes, closeDescRes);
        this.activity = activity;
    }

	@Override
	public void onDrawerOpened(View drawerView) {
        activity.supportInvalidateOptionsMenu();
    }
	 
	@Override
	public void onDrawerClosed(View view) {
		activity.supportInvalidateOptionsMenu();
	}
}
