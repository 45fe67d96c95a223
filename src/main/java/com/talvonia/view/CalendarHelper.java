package com.talvonia.view;

import java.util.Calendar;

/**
 * DateDialog's month arithmetic. init() sets today (todayYear/todayMonth, and pivotMonth/anchorMonth
 * to today's year and month, which the arrows compare with) and the bookable range, today to 364
 * days on (min and max fields). setDate fills dayLabels with the shown month's days from the cell
 * of its first weekday (dayOffset, Sunday first) and marks the given day (selectedIndex).
 */
class CalendarHelper {
	private final DateDialog dialog;
	private int todayDay;

	CalendarHelper(DateDialog dialog) {
		this.dialog = dialog;
	}

	void init() {
		Calendar c = Calendar.getInstance();
		dialog.todayYear = dialog.minYear = dialog.pivotMonth = c.get(Calendar.YEAR);
		dialog.todayMonth = dialog.minMonth = dialog.anchorMonth = c.get(Calendar.MONTH);
		todayDay = dialog.minDay = c.get(Calendar.DAY_OF_MONTH);
		c.add(Calendar.DAY_OF_MONTH, 364);
		dialog.maxYear = c.get(Calendar.YEAR);
		dialog.maxMonth = c.get(Calendar.MONTH);
		dialog.maxDay = c.get(Calendar.DAY_OF_MONTH);
	}

	void setDate(int year, int month, int day) {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(year, month, 1);
		dialog.dayOffset = c.get(Calendar.DAY_OF_WEEK) - 1;
		int days = dialog.daysInMonth(month);
		for (int i = 0; i < dialog.dayLabels.length; i++) {
			int d = i - dialog.dayOffset + 1;
			dialog.dayLabels[i] = d >= 1 && d <= days ? String.valueOf(d) : "";
		}
		dialog.selectedIndex = dialog.dayOffset + day - 1;
	}

	/** Whether the day of the shown month lies in the bookable range. */
	boolean isBookable(int day) {
		int date = (dialog.currentYear * 12 + dialog.currentMonth) * 32 + day;
		return date >= (dialog.minYear * 12 + dialog.minMonth) * 32 + dialog.minDay
				&& date <= (dialog.maxYear * 12 + dialog.maxMonth) * 32 + dialog.maxDay;
	}

	String getYearMonthText() {
		return dialog.currentYear + "年" + (dialog.currentMonth + 1) + "月";
	}

	String getDayInfoText() {
		return "  今天" + (dialog.todayMonth + 1) + "月" + todayDay + "日";
	}
}
