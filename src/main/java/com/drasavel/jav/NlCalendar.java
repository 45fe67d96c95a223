package com.drasavel.jav;

import android.icu.util.ChineseCalendar;

import java.util.Calendar;

/**
 * Days of the Chinese lunar calendar (农历), through ICU's Chinese calendar.
 */
public class NlCalendar {

	private static final String[] MONTHS = { "正月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "冬月", "腊月" };
	private static final String[] TENS = { "初", "十", "廿", "三" };
	private static final String[] DIGITS = { "十", "一", "二", "三", "四", "五", "六", "七", "八", "九" };

	/** A day: its time (local midnight or as given), its day of the month, and its lunar day. */
	public static class NlDate {
		public long time;
		public int day;
		public int lunarMonth;
		public int lunarDay;
		public boolean leapMonth;

		/** The lunar day as a calendar prints it under the date: the month's name on its first day, else 初五, 十五, 廿三... */
		public String getLunarText() {
			if (lunarDay == 1) {
				return (leapMonth ? "闰" : "") + MONTHS[lunarMonth - 1];
			}
			if (lunarDay == 10 || lunarDay == 20 || lunarDay == 30) {
				return new String[] { "初十", "二十", "三十" }[lunarDay / 10 - 1];
			}
			return TENS[lunarDay / 10] + DIGITS[lunarDay % 10];
		}
	}

	public static NlDate convert(long time) {
		NlDate date = new NlDate();
		date.time = time;
		Calendar solar = Calendar.getInstance();
		solar.setTimeInMillis(time);
		date.day = solar.get(Calendar.DAY_OF_MONTH);
		ChineseCalendar lunar = new ChineseCalendar();
		lunar.setTimeInMillis(time);
		date.lunarMonth = lunar.get(ChineseCalendar.MONTH) + 1;
		date.lunarDay = lunar.get(ChineseCalendar.DAY_OF_MONTH);
		date.leapMonth = lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
		return date;
	}
}
