package com.drasavel.jav;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting and day arithmetic in the device's time zone.
 */
public class DateUtil {

	public static String getDateStr(long time, String format) {
		return new SimpleDateFormat(format, Locale.getDefault()).format(new Date(time));
	}

	/**
	 * The date read with the format, or null when the text does not match it.
	 */
	public static Date getDate(String text, String format) {
		if (Str.nil(text)) {
			return null;
		}
		try {
			return new SimpleDateFormat(format, Locale.getDefault()).parse(text);
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * Midnight at the start of the time's day.
	 */
	public static long getOnlyDateTime(long time) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(time);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTimeInMillis();
	}

	/**
	 * Midnight of the first day of the time's month.
	 */
	public static Date getOnlyDateFirstOfMonth(long time) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(getOnlyDateTime(time));
		c.set(Calendar.DAY_OF_MONTH, 1);
		return c.getTime();
	}

	/**
	 * This time tomorrow.
	 */
	public static long getTimeTomorow() {
		return System.currentTimeMillis() + 24 * 60 * 60 * 1000L;
	}
}
