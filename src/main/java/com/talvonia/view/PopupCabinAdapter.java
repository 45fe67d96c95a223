package com.talvonia.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvonia.control.pay.CabinOption;
import com.talvonia.utility.method.AppUtils;

/**
 * The cabins the edit form offers (VoyageBoardingActivity.checkedCabins); the checked one is marked.
 */
class PopupCabinAdapter extends BaseAdapter {
	final VoyageBoardingActivity activity;

	PopupCabinAdapter(VoyageBoardingActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.checkedCabins.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.checkedCabins.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
		int pad = AppUtils.dip2px(activity, 14);
		row.setPadding(pad, pad, pad, pad);
		CabinOption option = activity.checkedCabins.get(position);
		row.setText(option.checked ? option.name + "  ✓" : option.name);
		return row;
	}
}
