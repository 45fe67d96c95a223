package com.talvonia.control;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvonia.utility.method.AppUtils;
import com.talvonia.view.R;

import java.util.Calendar;

/**
 * The month pages of a {@link CalendarPickerView}: page 0 is the picker's base month (this month,
 * or the same month a year ago when picking for a refund fee), each next page the month after.
 * There are rangeStart pages, or rangeEnd for a refund fee (the extra year back). A page is a
 * Sunday-first grid of days; days before the first selectable day (today, the valid-from extra,
 * or the other leg's date cYear/cMonth/cDay) and after the valid-to extra are greyed out. A tap
 * on another day selects it and tells the picker's listener.
 */
class CalendarPageAdapter extends BaseAdapter {
	static final int COLOR_TEXT = 0xFF333333;
	static final int COLOR_WEEKEND = 0xFFF04B3D;
	static final int COLOR_DISABLED = 0xFFCCCCCC;
	static final int COLOR_SELECTED_BG = 0xFF2E8BE6;

	final CalendarPickerView owner;

	/** The byte is not used: the caller passes 0. */
	CalendarPageAdapter(CalendarPickerView owner, byte unused) {
		this.owner = owner;
	}

	@Override
	public int getCount() {
		return owner.fromRefundFee ? owner.rangeEnd : owner.rangeStart;
	}

	/** The month of the page, built once and kept in the picker's monthDataByPage. */
	@Override
	public MonthData getItem(int position) {
		MonthData md = owner.monthDataByPage.get(position);
		if (md == null) {
			Calendar cal = (Calendar) owner.calendar.clone();
			cal.set(Calendar.DAY_OF_MONTH, 1);
			cal.add(Calendar.MONTH, position);
			md = owner.buildMonthData(cal.getTimeInMillis());
			owner.monthDataByPage.put(position, md);
		}
		return md;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MonthData md = getItem(position);
		LinearLayout page = new LinearLayout(parent.getContext());
		page.setOrientation(LinearLayout.VERTICAL);
		page.setBackgroundColor(Color.WHITE);

		String[] weekdays = parent.getContext().getResources().getStringArray(R.array.ui_calendar_weekdays);
		LinearLayout header = newRow(page);
		for (int col = 0; col < 7; col++) {
			TextView cell = newCell(header, 36);
			cell.setText(weekdays[col]);
			cell.setTextColor(col == 0 || col == 6 ? COLOR_WEEKEND : COLOR_TEXT);
		}

		String first = firstSelectableDate();
		String last = normalize(owner.maxSelectionDate);
		for (int week = 0; week < md.weekCount; week++) {
			LinearLayout row = newRow(page);
			for (int col = 0; col < 7; col++) {
				TextView cell = newCell(row, 48);
				int day = week * 7 + col - md.firstWeekday + 1;
				if (day < 1 || day > md.daysInMonth)
					continue;
				final String date = AppUtils.formatDate(md.year, md.month, day);
				cell.setText(date.equals(owner.todayDate) ? parent.getContext().getString(R.string.ui_calendar_today)
						: String.valueOf(day));
				boolean enabled = date.compareTo(first) >= 0 && (last.length() == 0 || date.compareTo(last) <= 0);
				if (!enabled) {
					cell.setTextColor(COLOR_DISABLED);
					continue;
				}
				if (md.holdsSelection() && day == md.selectedDay) {
					cell.setBackgroundColor(COLOR_SELECTED_BG);
					cell.setTextColor(Color.WHITE);
				} else {
					cell.setTextColor(col == 0 || col == 6 ? COLOR_WEEKEND : COLOR_TEXT);
				}
				cell.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						select(date);
					}
				});
			}
		}
		return page;
	}

	/** Makes date (yyyyMMdd) the picker's selection and tells its listener. */
	void select(String date) {
		owner.selectedDate = date;
		owner.year = AppUtils.parseInt(date.substring(0, 4));
		owner.month = AppUtils.parseInt(date.substring(4, 6)) - 1;
		owner.day = AppUtils.parseInt(date.substring(6, 8));
		owner.monthDataByPage.clear();
		notifyDataSetChanged();
		if (owner.listener != null)
			owner.listener.onSelect(date);
	}

	/** The latest of the picker's today, the valid-from extra and the other leg's date. */
	String firstSelectableDate() {
		String first = owner.todayDate == null ? "" : owner.todayDate;
		String from = normalize(owner.minSelectionDate);
		if (from.compareTo(first) > 0)
			first = from;
		if (owner.currentYear > 0) {
			String other = AppUtils.formatDate(owner.currentYear, owner.currentMonth, owner.currentDay);
			if (other.compareTo(first) > 0)
				first = other;
		}
		return first;
	}

	/** A date extra as yyyyMMdd ("2024-03-05" and "20240305" both work); "" when absent. */
	static String normalize(String date) {
		if (TextUtils.isEmpty(date))
			return "";
		String digits = date.replaceAll("[^0-9]", "");
		return digits.length() >= 8 ? digits.substring(0, 8) : "";
	}

	static LinearLayout newRow(LinearLayout page) {
		LinearLayout row = new LinearLayout(page.getContext());
		row.setOrientation(LinearLayout.HORIZONTAL);
		page.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		return row;
	}

	static TextView newCell(LinearLayout row, int heightDp) {
		TextView cell = new TextView(row.getContext());
		cell.setGravity(Gravity.CENTER);
		cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, heightDp, row.getResources().getDisplayMetrics());
		row.addView(cell, new LinearLayout.LayoutParams(0, height, 1f));
		return cell;
	}
}
