/*
 * Builds each navigation drawer row from the DrawerItem at its position, reusing a recycled row
 * when one is passed in. No view holder is kept, so the icon, title and counter views are looked
 * up again on every call.
 */
package com.teltevan.sanadic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltevan.sanadic.R;
import com.teltevan.sanadic.model.DrawerItem;

import java.util.ArrayList;

/**
 * Adapter for the navigation drawer: icon and title in the row's colour, and the counter only for
 * rows that show one.
 */
public class DrawerListAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<DrawerItem> items;

	public DrawerListAdapter(Context context, ArrayList<DrawerItem> items) {
		this.context = context;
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
		// The id is just the list index, so it changes when items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.drawer_list_item_layout, null);
		}

		ImageView iconView = (ImageView) convertView.findViewById(R.id.drawer_icon);
		TextView titleView = (TextView) convertView.findViewById(R.id.tv_drawer_title);
		TextView counterView = (TextView) convertView.findViewById(R.id.tv_drawer_counter);

		DrawerItem item = items.get(position);
		iconView.setImageResource(item.getIcon());
		titleView.setText(item.getTitle());
		// item.getColor() is a colour resource id; getColor resolves it to the actual colour
		// value.
		titleView.setTextColor(context.getResources().getColor(item.getColor()));

		// The counter is made visible on every bind, because a recycled row may have hidden it for
		// a row without one.
		if (item.isCounterVisible()) {
			counterView.setText(item.getCount());
			counterView.setVisibility(View.VISIBLE);
		} else {
			// GONE rather than INVISIBLE, so the hidden counter takes no space in the row.
			counterView.setVisibility(View.GONE);
		}

		return convertView;
	}

}
