package com.talvonia.utility.method;

import java.util.Calendar;
import java.util.Date;

/**
 * A server date ("yyyy-MM-dd") written for the share cards.
 */
public class DateUtils2 {

	/**
	 * The date in a style: 1 "2013年05月13日", 2 its weekday ("星期一"); any other style, or a date
	 * that can't be read, gives the text as it came.
	 */
	public static String formatDate(String date, int style) {
		Date day = DateUtils.parseDate(date, DateUtils.getDefaultPattern());
		if (day == null)
			return date == null ? "" : date;
		Calendar c = Calendar.getInstance();
		c.setTime(day);
		if (style == 1)
			return String.format("%04d年%02d月%02d日", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
		if (style == 2)
			return getWeekday(date, Method.WEEKDAY_TYPE_THREE_WORDS);
		return date;
	}

	/** The weekday of a "yyyy-MM-dd" date as Method.convertDateToWeek writes it (type 3: "星期一", else "周一"). */
	public static String getWeekday(String date, int type) {
		return Method.convertDateToWeek(Method.convertDateFormat2(date), type);
	}
}
