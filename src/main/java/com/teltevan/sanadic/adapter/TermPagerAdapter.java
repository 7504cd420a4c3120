package com.teltevan.sanadic.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.teltevan.sanadic.activity.ReadTermFragment;
import com.teltevan.sanadic.model.FlashcardTerm;

import java.util.ArrayList;

/**
 * One ReadTermFragment page per term of a study session. The first and last terms are the start
 * (888888888) and end (999999999) pages that FlashCardTask's list holds around the cards.
 */
public class TermPagerAdapter extends FragmentStatePagerAdapter {

	private ArrayList<FlashcardTerm> terms;

	public TermPagerAdapter(Context context, FragmentManager fragmentManager,
			ArrayList<FlashcardTerm> terms) {
		super(fragmentManager);
		this.terms = terms;
	}

	@Override
	public Fragment getItem(int position) {
		FlashcardTerm term = terms.get(position);
		Bundle args = new Bundle();
		// ReadTermFragment shows count - 2 as the number of cards on the start page.
		args.putInt("count", terms.size());
		args.putString("_id", term.getId());
		args.putString("frontterm", term.getFrontTerm());
		args.putString("backterm", term.getBackTerm());
		args.putString("readState", String.valueOf(term.getReadState()));
		args.putString("gidentifier", term.getGroupIdentifier());
		Fragment fragment = new ReadTermFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public int getCount() {
		return terms.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// The start and end pages have no number; card pages are numbered from one.
		if (position == 0 || position == terms.size() - 1)
			return "";
		return position + " / " + (terms.size() - 2);
	}
}
