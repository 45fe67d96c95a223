package com.talvonia.utility.method;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates written "yyyy-MM-dd" and their distance from today.
 */
public class DateHelper {

	private static SimpleDateFormat dashFormat() {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		format.setLenient(false);
		return format;
	}

	/** Today as "yyyy-MM-dd". */
	public static String getTodayWithDash() {
		return dashFormat().format(new Date());
	}

	/**
	 * Whole days from today to the "yyyy-MM-dd" date: 0 for today, 1 for tomorrow, negative for a
	 * past date. An unreadable date counts as today.
	 */
	public static int getDaysBetweenTodayAndDate(String date) {
		return (int) Method.getDays(date, getTodayWithDash());
	}
}
