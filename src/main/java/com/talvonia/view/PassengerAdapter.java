package com.talvonia.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

/**
 * The rows of the boarding-pass list (VoyageBoardingActivity.boardingItems), built as the share
 * picture's rows are (addBoardingItemView).
 */
class PassengerAdapter extends BaseAdapter {
	final VoyageBoardingActivity activity;

	PassengerAdapter(VoyageBoardingActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.boardingItems.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.boardingItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout holder = new LinearLayout(activity);
		activity.addBoardingItemView(activity.boardingItems.get(position), holder);
		View row = holder.getChildAt(0);
		holder.removeView(row);
		return row;
	}
}
