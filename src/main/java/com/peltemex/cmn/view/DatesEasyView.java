package com.peltemex.cmn.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drasavel.jav.DateUtil;
import com.drasavel.jav.NlCalendar.NlDate;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * A month calendar for picking a day: the month's title with buttons to the month before and
 * after, then a week a row (Sunday first), each day with its lunar day; today, the chosen day and
 * the other days each have their background. Days before the least date can't be picked; a day of
 * the following month shown at the end is reported as not of this month.
 */
public class DatesEasyView extends LinearLayout {

	public interface SelectListener {
		void onSelect(long date, boolean thisMonth);
	}

	private SelectListener selectListen;
	private List<List<NlDate>> months = new ArrayList<List<NlDate>>();
	private int month;
	private long selected, min, today;
	private TextView monthTv;
	private ViewGroup monthPv;
	private int todayBg, selectedBg, normalBg;

	public DatesEasyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	/** The layout with the month buttons, the month's title and the days' container, and the days' three backgrounds. */
	public void init(int layout, int leftBtn, int rightBtn, int monthTvId, int monthPvId, int todaySelector, int selectSelector,
			int normalSelector) {
		View root = LayoutInflater.from(getContext()).inflate(layout, this, false);
		addView(root);
		monthTv = (TextView) root.findViewById(monthTvId);
		monthPv = (ViewGroup) root.findViewById(monthPvId);
		todayBg = todaySelector;
		selectedBg = selectSelector;
		normalBg = normalSelector;
		root.findViewById(leftBtn).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				showMonth(month - 1);
			}
		});
		root.findViewById(rightBtn).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				showMonth(month + 1);
			}
		});
	}

	/** The chosen day, the least day that can be chosen and today; shows the chosen day's month. */
	public void init(long selectedDate, long minDate, long todayDate) {
		selected = DateUtil.getOnlyDateTime(selectedDate);
		min = DateUtil.getOnlyDateTime(minDate);
		today = DateUtil.getOnlyDateTime(todayDate);
		int index = 0;
		for (int i = 0; i < months.size(); i++) {
			index = months.get(i).get(0).time <= selected ? i : index;
		}
		showMonth(index);
	}

	/** The months to show, each as the days from its first day on (DatesEasyDlg.createDates). */
	public void init(List<List<NlDate>> dates) {
		months = dates;
		showMonth(month);
	}

	public void setSelectListener(SelectListener listener) {
		selectListen = listener;
	}

	private void showMonth(int index) {
		if (months.isEmpty() || index < 0 || index >= months.size()) {
			return;
		}
		month = index;
		List<NlDate> days = months.get(index);
		Calendar first = Calendar.getInstance();
		first.setTimeInMillis(days.get(0).time);
		monthTv.setText(first.get(Calendar.YEAR) + "年" + (first.get(Calendar.MONTH) + 1) + "月");
		monthPv.removeAllViews();
		int blank = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
		LinearLayout week = null;
		for (int cell = 0; cell < days.size(); cell++) {
			if (cell % 7 == 0) {
				week = new LinearLayout(getContext());
				monthPv.addView(week);
			}
			week.addView(cell < blank ? new TextView(getContext()) : day(days.get(cell - blank), first.get(Calendar.MONTH)),
					new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
	}

	private View day(final NlDate date, int shownMonth) {
		TextView tv = new TextView(getContext());
		tv.setGravity(Gravity.CENTER);
		tv.setPadding(0, 8, 0, 8);
		final long time = DateUtil.getOnlyDateTime(date.time);
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(time);
		final boolean thisMonth = c.get(Calendar.MONTH) == shownMonth;
		tv.setText((time == today ? "今天" : String.valueOf(date.day)) + "\n" + date.getLunarText());
		tv.setBackgroundResource(time == selected ? selectedBg : time == today ? todayBg : normalBg);
		boolean open = time >= min;
		tv.setTextColor(!open ? Color.LTGRAY : thisMonth ? 0xff333333 : 0xff999999);
		tv.setEnabled(open);
		tv.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (thisMonth) {
					selected = time;
					showMonth(month);
				}
				if (selectListen != null) {
					selectListen.onSelect(time, thisMonth);
				}
			}
		});
		return tv;
	}
}
