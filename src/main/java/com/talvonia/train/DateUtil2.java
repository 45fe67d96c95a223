package com.talvonia.train;

import com.talvonia.utility.method.DateHelper;
import com.talvonia.utility.method.DateUtils;
import com.talvonia.utility.method.Method;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The train list's dates, all yyyy-MM-dd (fixed width, so they compare as strings).
 */
class DateUtil2 {

	/** "2024-05-01" gives "05月01日 周三"; text that is no date is given back as it is. */
	static String formatDate(String date) {
		Date day = parse(date);
		if (day == null) {
			return date;
		}
		return new SimpleDateFormat("MM月dd日", Locale.CHINA).format(day) + " " + Method.convertDateToWeek2(date);
	}

	static String today() {
		return DateHelper.getTodayWithDash();
	}

	/** Whole days from today to the date (negative before today; 0 for no date). */
	static int diffDays(String date) {
		return DateHelper.getDaysBetweenTodayAndDate(date);
	}

	/** The date that many days later (earlier when negative). */
	static String addDays(String date, int days) {
		Calendar c = Calendar.getInstance();
		c.setTime(parse(date));
		c.add(Calendar.DAY_OF_MONTH, days);
		return DateUtils.formatDate(c.getTime());
	}

	private static Date parse(String date) {
		return DateUtils.parseDate(date, DateUtils.getDefaultPattern());
	}
}
