package com.teltevan.sanadic.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.teltevan.sanadic.R;
import com.teltevan.sanadic.database.DictionaryDatabase;
import com.teltevan.sanadic.model.FlashcardGroup;

import java.util.ArrayList;

/**
 * Adapter for the flashcard groups. Each row shows the title, the number of terms and a checkbox
 * that turns the group on or off for study.
 */
public class GroupAdapter extends BaseAdapter {

	Activity activity;
	private LayoutInflater inflater;
	private ArrayList<FlashcardGroup> groups;
	DictionaryDatabase database;

	public GroupAdapter(Activity activity, ArrayList<FlashcardGroup> groups) {
		this.activity = activity;
		inflater = (LayoutInflater) this.activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.groups = groups;
		database = new DictionaryDatabase(activity);
	}

	@Override
	public int getCount() {
		return groups.size();
	}

	@Override
	public Object getItem(int position) {
		return groups.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		GroupViewHolder holder;

		if (convertView == null) {

			holder = new GroupViewHolder();
			convertView = this.inflater.inflate(R.layout.flashcard_group_item_layout, null);
			holder.activeBox = (CheckBox) convertView.findViewById(R.id.chk_active_group);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_group_name);
			holder.detailView = (TextView) convertView.findViewById(R.id.tv_group_detail);
			convertView.setTag(holder);

		} else {
			holder = (GroupViewHolder) convertView.getTag();

		}
		final FlashcardGroup group = groups.get(position);
		holder.nameView.setText(group.getTitle());
		holder.detailView.setText("تعداد لغات : " + database.countTermsInGroup(group.getId()));
		// The old listener is removed before setChecked, so a recycled row does not write its new
		// state into the group it showed before.
		holder.activeBox.setOnCheckedChangeListener(null);
		holder.activeBox.setChecked("1".equals(group.getActive()));
		holder.activeBox.setOnCheckedChangeListener(new GroupActiveListener(this, group));

		return convertView;

	}

}
