package com.talvonia.utility.method;

import android.icu.util.ChineseCalendar;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/** Date and time texts. */
public class VeDate {

	private static final String[] DIGITS = { "", "一", "二", "三", "四", "五", "六", "七", "八", "九", "十" };

	/** Tomorrow, "yyyy-MM-dd". */
	public static String getTomorrowDateShort() {
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DAY_OF_MONTH, 1);
		return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime());
	}

	/** The time now, "HH:mm". */
	public static String getTimeSuperShort() {
		return new SimpleDateFormat("HH:mm", Locale.US).format(new Date());
	}

	/** The Chinese-calendar date of a Gregorian date (one-based month), e.g. "农历闰四月初五". */
	public static String getNLInfo(int year, int month, int day) {
		ChineseCalendar lunar = new ChineseCalendar(new GregorianCalendar(year, month - 1, day).getTime());
		int m = lunar.get(ChineseCalendar.MONTH) + 1, d = lunar.get(ChineseCalendar.DAY_OF_MONTH);
		String monthName = m == 1 ? "正" : m == 11 ? "冬" : m == 12 ? "腊" : DIGITS[m];
		String dayName = d <= 10 ? "初" + DIGITS[d] : d < 20 ? "十" + DIGITS[d - 10] : d == 20 ? "二十"
				: d < 30 ? "廿" + DIGITS[d - 20] : "三十";
		return "农历" + (lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 1 ? "闰" : "") + monthName + "月" + dayName;
	}
}
