package com.talvonia.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * LocationList's rows: section headers ("1"), the "已选" header ("2") on grey, the chosen cities
 * ("3") and the cities on white.
 */
class CityListAdapter extends BaseAdapter {
	private final Context context;
	private final LocationList activity;

	CityListAdapter(Context context, LocationList activity) {
		this.context = context;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return LocationList.getCityNames(activity).size();
	}

	@Override
	public Object getItem(int position) {
		return LocationList.getCityNames(activity).elementAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView row = (TextView) (convertView != null ? convertView
				: LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
		String kind = (String) LocationList.getCitys(activity).elementAt(position);
		boolean header = kind.equals("1") || kind.equals("2");
		row.setText((String) getItem(position));
		row.setBackgroundColor(header ? Color.LTGRAY : Color.WHITE);
		row.setTextColor(Color.BLACK);
		return row;
	}
}
