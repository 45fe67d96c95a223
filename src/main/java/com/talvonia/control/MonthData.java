package com.talvonia.control;

import java.util.Calendar;

/**
 * One month page of a {@link CalendarPickerView}: the month, its grid shape (first weekday,
 * days, weeks; weeks start on Sunday) and where today and the selected day fall. The picker
 * fills the today/selected fields; {@link #setYearMonth} works out the grid.
 */
class MonthData {
	final CalendarPickerView owner;

	int year;
	/** Zero-based, as in Calendar. */
	int month;
	/** Weekday of the 1st, 0 = Sunday. */
	int firstWeekday;
	int daysInMonth;
	/** Rows the month takes in a Sunday-first grid. */
	int weekCount;
	/** yyyyMM of the month. */
	String monthKey;

	int todayWeekIndex;
	int todayWeekday;
	int selectedYear;
	int selectedMonth;
	int selectedDay;
	int selectedWeekIndex;
	int selectedWeekday;

	MonthData(CalendarPickerView owner) {
		this.owner = owner;
	}

	void setYearMonth(int year, int month) {
		this.year = year;
		this.month = month;
		Calendar cal = Calendar.getInstance();
		cal.clear();
		cal.set(year, month, 1);
		firstWeekday = cal.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
		daysInMonth = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
		weekCount = (firstWeekday + daysInMonth + 6) / 7;
	}

	/** Whether the picker's selected day lies in this month. */
	boolean holdsSelection() {
		return selectedYear == year && selectedMonth == month;
	}
}
