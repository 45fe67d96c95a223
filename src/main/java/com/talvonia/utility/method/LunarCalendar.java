package com.talvonia.utility.method;

import android.icu.util.ChineseCalendar;
import android.os.Build;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Holiday and solar-term names for a date (Gregorian year, one-based month, day). Gregorian
 * holidays come from a table; lunar ones (春节, 中秋...) from the platform's Chinese calendar
 * (android.icu, API 24+); the 24 solar terms from the usual 21st-century day formula
 * [Y*0.2422+C]-L with its known one-day corrections.
 */
public class LunarCalendar {

	private static final String[][] SOLAR_HOLIDAYS = { { "0101", "元旦" }, { "0214", "情人节" },
			{ "0308", "妇女节" }, { "0312", "植树节" }, { "0401", "愚人节" }, { "0501", "劳动节" },
			{ "0504", "青年节" }, { "0601", "儿童节" }, { "0701", "建党节" }, { "0801", "建军节" },
			{ "0910", "教师节" }, { "1001", "国庆节" }, { "1224", "平安夜" }, { "1225", "圣诞节" } };

	/** Lunar month and day (month*100+day) to name; 除夕 is handled apart. */
	private static final String[][] LUNAR_HOLIDAYS = { { "101", "春节" }, { "115", "元宵节" },
			{ "505", "端午节" }, { "707", "七夕" }, { "815", "中秋节" }, { "909", "重阳节" },
			{ "1208", "腊八节" } };

	/** Names of the two terms of each Gregorian month, January first (小寒, 大寒). */
	private static final String[] TERM_NAMES = { "小寒", "大寒", "立春", "雨水", "惊蛰", "春分", "清明", "谷雨", "立夏",
			"小满", "芒种", "夏至", "小暑", "大暑", "立秋", "处暑", "白露", "秋分", "寒露", "霜降", "立冬", "小雪", "大雪", "冬至" };

	/** The constant C of each term for the years 2001-2099. */
	private static final double[] TERM_C = { 5.4055, 20.12, 3.87, 18.73, 5.63, 20.646, 4.81, 20.1, 5.52, 21.04,
			5.678, 21.37, 7.108, 22.83, 7.5, 23.13, 7.646, 23.042, 8.318, 23.438, 7.438, 22.36, 7.18, 21.94 };

	/** Years (2001-2099) in which the formula is one day off: {term index, year, correction}. */
	private static final int[][] TERM_FIX = { { 0, 2019, -1 }, { 1, 2082, 1 }, { 3, 2026, -1 }, { 5, 2084, 1 },
			{ 9, 2008, 1 }, { 12, 2016, 1 }, { 14, 2002, 1 }, { 19, 2089, 1 }, { 20, 2089, 1 },
			{ 23, 2021, -1 } };

	/** The holiday on that date, or "" if none. A lunar holiday wins over a Gregorian one. */
	public static String getHoliday(int year, int month, int day) {
		String lunar = getLunarHoliday(year, month, day);
		if (lunar.length() > 0) {
			return lunar;
		}
		String key = String.format("%02d%02d", month, day);
		for (String[] holiday : SOLAR_HOLIDAYS) {
			if (holiday[0].equals(key)) {
				return holiday[1];
			}
		}
		return "";
	}

	/** The solar term that falls on that date, or "" (known for 2001-2099). */
	public static String getSoralTerm(int year, int month, int day) {
		if (year < 2001 || year > 2099 || month < 1 || month > 12) {
			return "";
		}
		for (int i = (month - 1) * 2; i < month * 2; i++) {
			if (termDay(year, i) == day) {
				return TERM_NAMES[i];
			}
		}
		return "";
	}

	private static int termDay(int year, int index) {
		int y = year % 100;
		// Terms of January and February use the leap-year count of the year before.
		int leaps = index < 4 ? (y - 1) / 4 : y / 4;
		int day = (int) Math.floor(y * 0.2422 + TERM_C[index]) - leaps;
		for (int[] fix : TERM_FIX) {
			if (fix[0] == index && fix[1] == year) {
				day += fix[2];
			}
		}
		return day;
	}

	private static String getLunarHoliday(int year, int month, int day) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
			return "";
		}
		try {
			int[] lunar = toLunar(year, month, day);
			if (lunar[0] == 12 && lunar[2] == 0) {
				// 除夕 is the last day of the twelfth month: the next day is 春节.
				GregorianCalendar next = new GregorianCalendar(year, month - 1, day);
				next.add(Calendar.DAY_OF_MONTH, 1);
				int[] nextLunar = toLunar(next.get(Calendar.YEAR), next.get(Calendar.MONTH) + 1,
						next.get(Calendar.DAY_OF_MONTH));
				if (nextLunar[0] == 1 && nextLunar[1] == 1 && nextLunar[2] == 0) {
					return "除夕";
				}
			}
			if (lunar[2] != 0) {
				// No holiday falls in a leap month.
				return "";
			}
			String key = String.valueOf(lunar[0] * 100 + lunar[1]);
			for (String[] holiday : LUNAR_HOLIDAYS) {
				if (holiday[0].equals(key)) {
					return holiday[1];
				}
			}
		} catch (Throwable e) {
			Log.e("LunarCalendar", String.valueOf(e));
		}
		return "";
	}

	/** {lunar month (1-12), lunar day, 1 if a leap month else 0}. */
	private static int[] toLunar(int year, int month, int day) {
		GregorianCalendar gregorian = new GregorianCalendar(TimeZone.getTimeZone("GMT+8"));
		gregorian.clear();
		gregorian.set(year, month - 1, day, 12, 0);
		ChineseCalendar chinese = new ChineseCalendar(
				android.icu.util.TimeZone.getTimeZone("GMT+8"));
		chinese.setTimeInMillis(gregorian.getTimeInMillis());
		return new int[] { chinese.get(ChineseCalendar.MONTH) + 1,
				chinese.get(ChineseCalendar.DAY_OF_MONTH),
				chinese.get(ChineseCalendar.IS_LEAP_MONTH) };
	}
}
