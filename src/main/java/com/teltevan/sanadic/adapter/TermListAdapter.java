/*
 * Binds each FlashcardTerm into a flashcard_term_item_layout row, caching the row's two text views
 * in a WordViewHolder stored as the view tag. The front term goes in the first view and the back
 * term in the second.
 */
package com.teltevan.sanadic.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teltevan.sanadic.R;
import com.teltevan.sanadic.model.FlashcardTerm;

import java.util.ArrayList;

/**
 * Adapter for flashcard terms, used by the group term list and the term search. Row positions are
 * indices of terms.
 */
public class TermListAdapter extends BaseAdapter {

	Activity activity;
	private LayoutInflater inflater;
	private ArrayList<FlashcardTerm> terms;

	public TermListAdapter(Activity activity, ArrayList<FlashcardTerm> terms) {
		this.activity = activity;
		inflater = (LayoutInflater) this.activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.terms = terms;
	}

	@Override
	public int getCount() {
		return terms.size();
	}

	@Override
	public Object getItem(int position) {
		return terms.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the term's index in the list, not its stored _id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		WordViewHolder holder;

		if (convertView == null) {

			holder = new WordViewHolder();
			convertView = this.inflater.inflate(R.layout.flashcard_term_item_layout, null);
			// WordViewHolder is reused here, with wordView holding the front side and meaningView
			// the back side.
			holder.wordView = (TextView) convertView.findViewById(R.id.tv_front_term);
			holder.meaningView = (TextView) convertView.findViewById(R.id.tv_back_term);
			convertView.setTag(holder);

		} else {
			holder = (WordViewHolder) convertView.getTag();

		}
		// Both sides are stored as HTML.
		final FlashcardTerm term = terms.get(position);
		// Entries must be non-null: getFrontTerm is called without a check, unlike the other
		// adapters' null guard.
		holder.wordView.setText(Html.fromHtml(term.getFrontTerm()));
		holder.meaningView.setText(Html.fromHtml(term.getBackTerm()));

		return convertView;

	}

}
