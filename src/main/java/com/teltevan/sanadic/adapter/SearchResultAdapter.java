/*
 * Feeds a list of search results, each row showing a word and its meaning rendered from HTML. Rows
 * are recycled through a WordViewHolder stored in the view tag, so views are looked up only when a
 * row is first inflated. The adapter reads the list it was given and never copies or changes it.
 */
package com.teltevan.sanadic.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teltevan.sanadic.R;
import com.teltevan.sanadic.model.DictionaryItem;

import java.util.ArrayList;

public class SearchResultAdapter extends BaseAdapter {

	Context context;
	private LayoutInflater inflater;
	private ArrayList items;

	public SearchResultAdapter(Context context, ArrayList items) {
		this.context = context;
		inflater = (LayoutInflater) this.context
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
		// The position is the id, so ids change whenever the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		WordViewHolder holder;

		// Inflated with a null parent, so the layout parameters of the XML root are not applied to
		// the row.
		if (convertView == null) {

			holder = new WordViewHolder();
			convertView = this.inflater.inflate(R.layout.float_search_item_layout, null);
			holder.wordView = (TextView) convertView.findViewById(R.id.tv_word);
			holder.meaningView = (TextView) convertView
					.findViewById(R.id.tv_meaning_word);
			convertView.setTag(holder);

		} else {
			holder = (WordViewHolder) convertView.getTag();

		}
		// get object to display at this index in the ArrayList
		final DictionaryItem item = (DictionaryItem) items.get(position);
		// For a null entry a recycled row keeps showing its previous word and meaning.
		if (item != null) {
			// Set word (text1)
			holder.wordView.setText(item.getWord());
			// Set Meaning (text 2)
			holder.meaningView.setText(Html.fromHtml(item.getMeaningWord()));
		}

		return convertView;

	}

}
