/*
 * Supplies three settings tabs. Positions 0, 1 and 2 map to SettingsFragment,
 * SettingsOtherFragment and FlashcardSettingsFragment, each built with the stored context, and
 * getPageTitle gives titles in the same order.
 */
package com.teltevan.sanadic.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.teltevan.sanadic.activity.FlashcardSettingsFragment;
import com.teltevan.sanadic.activity.SettingsFragment;
import com.teltevan.sanadic.activity.SettingsOtherFragment;

public class TabPagerAdapter extends FragmentPagerAdapter {

	private Context context;

	public TabPagerAdapter(Context context, FragmentManager fragmentManager) {
		super(fragmentManager);
		this.context = context;
	}

	@Override
	public Fragment getItem(int position) {

		// Any other position returns this plain Fragment; a getCount of 3 keeps the pager from
		// asking for one.
		Fragment fragment = new Fragment();
		switch (position) {
		case 0:
			fragment = SettingsFragment.newInstance(context);
			break;
		case 1:
			fragment = SettingsOtherFragment.newInstance(context);
			break;
		case 2:
			fragment = FlashcardSettingsFragment.newInstance(context);
			break;

		}
		return fragment;
	}

	@Override
	public int getCount() {
		// Must match the number of cases handled in getItem and getPageTitle.
		return 3;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		String title;
		switch (position) {
		case 0:
			title = "لیست دیکشنری ها";
			break;
		case 1:
			title = "سایر تنظیمات";
			break;
		case 2:
			title = "تنظیمات فلش کارت";
			break;
		default:
			// The fallback numbers tabs from 1, so position 3 ends in 4; it is not reached while
			// getCount returns 3.
			title = "تنظیمات " + (position + 1);
		}

		return title;

	}
}
