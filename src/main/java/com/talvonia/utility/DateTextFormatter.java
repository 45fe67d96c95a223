package com.talvonia.utility;

import com.talvonia.utility.method.DateHelper;

/** How far a "yyyy-MM-dd" date is from today, in words: 今天, 明天, 后天, 3天后, 昨天, 5天前. */
public class DateTextFormatter {

	public static String format(String date) {
		int days = DateHelper.getDaysBetweenTodayAndDate(date);
		switch (days) {
		case 0:
			return "今天";
		case 1:
			return "明天";
		case 2:
			return "后天";
		case -1:
			return "昨天";
		default:
			return days > 0 ? days + "天后" : -days + "天前";
		}
	}
}
