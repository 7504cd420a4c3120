/*
 * Binds each FavoriteWord to a float_search_item_layout row, keeping the row's views in a
 * WordViewHolder stored as the view tag. Text sizes come from fields of the owning
 * FavoriteActivity, and meanings are rendered from HTML.
 */
package com.teltevan.sanadic.adapter;

import android.content.Context;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teltevan.sanadic.R;
import com.teltevan.sanadic.activity.FavoriteActivity;
import com.teltevan.sanadic.model.FavoriteWord;

import java.util.ArrayList;

/**
 * Adapter for the favorite words: word and HTML meaning in the text sizes FavoriteActivity read
 * from the settings.
 */
public class FavoriteWordAdapter extends BaseAdapter {

	/**
	 * wordSize and meaningWordSize are read from this activity only when a row is first inflated.
	 * Recycled rows keep the sizes they were created with, even if the fields change later.
	 */
	FavoriteActivity activity;
	private LayoutInflater inflater;
	private ArrayList<FavoriteWord> items;

	public FavoriteWordAdapter(FavoriteActivity activity, ArrayList<FavoriteWord> items) {
		this.activity = activity;
		inflater = (LayoutInflater) this.activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the list index, not a database id of the favorite.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		WordViewHolder holder;

		// The sizes are the same for every row, so they are set only on a new row.
		if (convertView == null) {

			holder = new WordViewHolder();
			convertView = this.inflater.inflate(R.layout.float_search_item_layout, null);
			holder.wordView = (TextView) convertView.findViewById(R.id.tv_word);
			holder.meaningView = (TextView) convertView
					.findViewById(R.id.tv_meaning_word);
			// COMPLEX_UNIT_SP scales the sizes with the system font-size setting.
			holder.wordView.setTextSize(TypedValue.COMPLEX_UNIT_SP, activity.wordSize);
			holder.meaningView.setTextSize(TypedValue.COMPLEX_UNIT_SP, activity.meaningWordSize);
			convertView.setTag(holder);

		} else {
			holder = (WordViewHolder) convertView.getTag();

		}
		final FavoriteWord item = items.get(position);
		// For a null entry the row is not rebound, so a recycled row keeps the previous word's
		// text.
		if (item != null) {
			holder.wordView.setText(item.getWord());
			// The meaning may contain markup, such as the red separator line that
			// WordFavoriteClickListener puts between meanings from several dictionaries.
			// Html.fromHtml turns it into styled text.
			holder.meaningView.setText(Html.fromHtml(item.getMeaningWord()));
		}

		return convertView;

	}

}
