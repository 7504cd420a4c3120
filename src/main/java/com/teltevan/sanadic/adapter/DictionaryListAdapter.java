package com.teltevan.sanadic.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltevan.sanadic.R;
import com.teltevan.sanadic.database.DictionaryDatabase;
import com.teltevan.sanadic.model.DictionaryInfo;

import java.util.ArrayList;

/**
 * Lists the installed dictionaries of the settings page, one row each with its name, languages,
 * word count and a checkbox that turns it on or off. Row positions are list indices, as the
 * long-press delete expects.
 */
public class DictionaryListAdapter extends BaseAdapter {

	Activity activity;
	DictionaryDatabase database;
	private LayoutInflater inflater;
	private ArrayList<DictionaryInfo> items;

	public DictionaryListAdapter(Activity activity, ArrayList<DictionaryInfo> items) {
		this.activity = activity;
		this.items = items;
		database = new DictionaryDatabase(activity);
		inflater = (LayoutInflater) this.activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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

		DictionaryItemHolder holder;

		if (convertView == null) {

			holder = new DictionaryItemHolder();
			convertView = inflater.inflate(R.layout.setting_dic_item_layout, null);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.tv_dic_name);
			holder.fromLangView = (TextView) convertView
					.findViewById(R.id.tv_from_language);
			holder.toLangView = (TextView) convertView
					.findViewById(R.id.tv_to_language);
			holder.wordCountView = (TextView) convertView
					.findViewById(R.id.tv_word_number_value);
			holder.flagImage = (ImageView) convertView
					.findViewById(R.id.to_language_img);
			holder.activeBox = (CheckBox) convertView.findViewById(R.id.chk_active_dic);

			convertView.setTag(holder);

		} else {
			holder = (DictionaryItemHolder) convertView.getTag();

		}
		// get object to display at this index in the ArrayList
		final DictionaryInfo item = items.get(position);
		if (item != null) {
			holder.nameView.setText(item.getDicName());
			holder.fromLangView.setText(item.getFromLanguage());
			holder.toLangView.setText(item.getToLanguage());
			holder.wordCountView.setText(item.getWordNumber() + " word");

			// "1" selects the bilateral icon, any other value the one-way icon.
			if ("1".equalsIgnoreCase(item.getBilateral()))
				holder.flagImage.setImageResource(R.drawable.to_icon_bilateral);
			else
				holder.flagImage.setImageResource(R.drawable.to_icon_right);

			// The old listener is removed before setChecked, so a recycled row does not write its
			// new state into the dictionary it showed before.
			holder.activeBox.setOnCheckedChangeListener(null);
			holder.activeBox.setChecked("1".equals(item.getActive()));
			holder.activeBox.setOnCheckedChangeListener(new DictionaryActiveListener(this, item));
		}

		return convertView;
	}

}
