package com.talvonia.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * DateDialog's day cells: days outside the bookable range are grey and can't be picked; the day
 * passed in is marked blue while its month shows.
 */
class DateGridAdapter extends BaseAdapter {
	private final Context context;
	private final DateDialog dialog;

	DateGridAdapter(Context context, DateDialog dialog) {
		this.context = context;
		this.dialog = dialog;
	}

	@Override
	public int getCount() {
		return dialog.dayLabels.length;
	}

	@Override
	public Object getItem(int position) {
		return dialog.dayLabels[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public boolean isEnabled(int position) {
		return dialog.dayLabels[position].length() > 0 && dialog.calendarHelper.isBookable(Integer.parseInt(dialog.dayLabels[position]));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView cell = convertView != null ? (TextView) convertView : new TextView(context);
		cell.setGravity(Gravity.CENTER);
		cell.setPadding(0, 16, 0, 16);
		cell.setText(dialog.dayLabels[position]);
		boolean picked = position == dialog.selectedIndex && dialog.currentYear == dialog.getIntent().getIntExtra("Year", 0)
				&& dialog.currentMonth == dialog.getIntent().getIntExtra("Month", 0);
		cell.setBackgroundColor(picked ? 0xff3d8fd9 : Color.TRANSPARENT);
		cell.setTextColor(isEnabled(position) ? (picked ? Color.WHITE : Color.BLACK) : Color.LTGRAY);
		return cell;
	}
}
