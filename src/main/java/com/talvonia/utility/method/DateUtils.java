package com.talvonia.utility.method;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the flight server writes them (yyyy-MM-dd).
 */
public class DateUtils {

	/** The server's date pattern. */
	public static String getDefaultPattern() {
		return "yyyy-MM-dd";
	}

	/** The text read with the pattern, or null when it does not fit. */
	public static Date parseDate(String text, String pattern) {
		if (text == null)
			return null;
		try {
			return new SimpleDateFormat(pattern, Locale.US).parse(text.trim());
		} catch (ParseException e) {
			return null;
		}
	}

	/** Milliseconds from start to end (0 when either is null). */
	public static long getInterval(Date start, Date end) {
		return start == null || end == null ? 0 : end.getTime() - start.getTime();
	}

	/** The date in the default pattern; "" for null. */
	public static String formatDate(Date date) {
		return date == null ? "" : new SimpleDateFormat(getDefaultPattern(), Locale.US).format(date);
	}
}
