package com.teltevan.sanadic.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.teltevan.sanadic.activity.FlashcardFragment;
import com.teltevan.sanadic.activity.GroupsFragment;
import com.teltevan.sanadic.activity.TermSearchFragment;

/**
 * Pager adapter with the three flashcard tabs: statistics, groups and search. The tab titles are
 * set by FlashcardActivity in the same order.
 */
public class FlashcardPagerAdapter extends FragmentPagerAdapter {

	public FlashcardPagerAdapter(FragmentManager fragmentManager) {
		super(fragmentManager);
	}

	@Override
	public Fragment getItem(int position) {

		Fragment fragment = new Fragment();
		switch (position) {
		case 0:
			fragment = new FlashcardFragment();
			break;
		case 1:
			fragment = new GroupsFragment();
			break;
		case 2:
			fragment = new TermSearchFragment();
			break;

		}
		return fragment;
	}

	@Override
	public int getCount() {
		return 3;
	}
}
