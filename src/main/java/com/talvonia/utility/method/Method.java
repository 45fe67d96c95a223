package com.talvonia.utility.method;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvonia.database.FlightManagerDatabaseHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * General helpers of the flight screens: short messages, date strings, sizes and small dialogs.
 */
public class Method {

	/** Weekday written in three characters, e.g. "星期一". */
	public static final int WEEKDAY_TYPE_THREE_WORDS = 3;
	/** Weekday written in two characters, e.g. "周一". */
	public static final int WEEKDAY_TYPE_TWO_WORDS = 2;

	private static final String[] WEEKDAYS = { "日", "一", "二", "三", "四", "五", "六" };

	/** Set once Init has run in this process. */
	public static boolean initComplete;

	/** Prepares what the app's background services use (its database) when no screen has run yet. */
	public static void Init(Context context) {
		FlightManagerDatabaseHelper.getDatebaseHelper(context);
		initComplete = true;
	}

	/** A menu dialog of the rows under the header row; the rows close it themselves. */
	public static Dialog popDialogMenu(Context context, List<TextView> items, TextView header, String title) {
		items.add(0, header);
		return showVerticalListItemsDialog(context, items, title, 0, false);
	}

	/** Shows a short message over the current screen. */
	public static void showAlertDialog(String message, Context context) {
		if (context == null || TextUtils.isEmpty(message)) {
			return;
		}
		AppUtils.showToast(message, context);
	}

	/** Whole days from date2 to date1, both "yyyy-MM-dd"; 0 if either cannot be read. */
	public static long getDays(String date1, String date2) {
		try {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
			long diff = format.parse(date1).getTime() - format.parse(date2).getTime();
			return Math.round(diff / 86400000.0);
		} catch (Exception e) {
			return 0;
		}
	}

	public static int dip2px(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/** "yyyy-MM-dd" from a year, a zero-based month (as Calendar gives it) and a day. */
	public static String getDateStringWithDash(int year, int month, int day) {
		return String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day);
	}

	/** "yyyy-MM-dd" to "yyyyMMdd"; other text comes back unchanged. */
	public static String convertDateFormat2(String date) {
		if (date == null) {
			return "";
		}
		return date.replace("-", "");
	}

	/**
	 * The weekday of a "yyyyMMdd" date, as "星期一" (WEEKDAY_TYPE_THREE_WORDS) or "周一"; "" if the
	 * date cannot be read.
	 */
	public static String convertDateToWeek(String date, int type) {
		try {
			SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
			format.setLenient(false);
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(format.parse(date));
			String day = WEEKDAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
			return (type == WEEKDAY_TYPE_THREE_WORDS ? "星期" : "周") + day;
		} catch (ParseException e) {
			return "";
		}
	}

	/** The number in the text, or 0 when there is none. */
	public static int convertStringToInteger(String text) {
		return AppUtils.parseInt(text);
	}

	/** Reads the whole stream as UTF-8 text and closes it. */
	public static String convertInputStreamToString(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			return out.toString("UTF-8");
		} finally {
			in.close();
		}
	}

	/** The weekday ("周一") of a "yyyy-MM-dd" date; "" if the date cannot be read. */
	public static String convertDateToWeek2(String date) {
		return convertDateToWeek(convertDateFormat2(date), WEEKDAY_TYPE_TWO_WORDS);
	}

	/** A picture of the screen (context: an activity). */
	public static Bitmap catchScreen(Context context) {
		return AppUtils.takeScreenshot((Activity) context);
	}

	public static void enableView(View view) {
		if (view != null) {
			view.setEnabled(true);
		}
	}

	public static void disableView(View view) {
		if (view != null) {
			view.setEnabled(false);
		}
	}

	/** The name of the city or airport with this code in the city data; "" if unknown. */
	public static String getCityNameFromDict(Context context, String code) {
		String name = FlightManagerDatabaseHelper.getDatebaseHelper(context).getCityName(code);
		return name == null ? "" : name;
	}

	/**
	 * A dialog (DialogHelper's, in the default theme) listing the given rows one under another, with
	 * an optional title; withCancelItem adds a last "取消" row that closes it. The caller's rows keep
	 * their own click listeners and close the dialog themselves.
	 */
	public static Dialog showVerticalListItemsDialog(Context context, List<TextView> items, String title,
			int theme, boolean withCancelItem) {
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		Dialog dialog = DialogHelper.createContentDialog(context, title, layout, DialogHelper.POSITION_CENTER, false);
		if (withCancelItem) {
			TextView cancel = new TextView(context);
			cancel.setText("取消");
			cancel.setOnClickListener(new DialogHelper.DismissClickListener(dialog, null));
			items.add(cancel);
		}
		int padding = dip2px(context, 16);
		for (TextView item : items) {
			item.setGravity(Gravity.CENTER_VERTICAL);
			item.setPadding(padding, 0, padding, 0);
			item.setTextSize(16);
			layout.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dip2px(context, 48)));
		}
		dialog.show();
		return dialog;
	}

	/** True until the boarding list was opened once with passes in it (writeFirstEnterVoyage). */
	public static boolean isFirstEnterVoyage(Context context) {
		return !context.getSharedPreferences("voyage", Context.MODE_PRIVATE).contains("first_enter");
	}

	public static void writeFirstEnterVoyage(Context context, String value) {
		context.getSharedPreferences("voyage", Context.MODE_PRIVATE).edit().putString("first_enter", value).commit();
	}
}
