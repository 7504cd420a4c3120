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

/**
 * Adapter for the meanings of one word: a row per dictionary with the dictionary name and its HTML
 * meaning.
 */
public class DictionaryResultAdapter extends BaseAdapter {

	Context context;
	private LayoutInflater inflater;
	private ArrayList<DictionaryItem> items;

	public DictionaryResultAdapter(Context context, ArrayList<DictionaryItem> items) {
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		WordViewHolder holder;

		// The holder's word view shows the dictionary name here.
		if (convertView == null) {

			holder = new WordViewHolder();
			convertView = this.inflater.inflate(R.layout.dictionary_result_item_layout, null);
			holder.wordView = (TextView) convertView.findViewById(R.id.tv_dic_name);
			holder.meaningView = (TextView) convertView
					.findViewById(R.id.tv_meaning_word);
			convertView.setTag(holder);

		} else {
			holder = (WordViewHolder) convertView.getTag();

		}
		final DictionaryItem item = items.get(position);
		if (item != null) {
			holder.wordView.setText(item.getDictionaryName());
			holder.meaningView.setText(Html.fromHtml(item.getMeaningWord()));
		}

		return convertView;

	}

}
