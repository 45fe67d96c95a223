package com.talvonia.view;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.CalendarContract;

import com.talvonia.utility.method.AppUtils;

import java.util.Calendar;

/**
 * Asks whether to put the flight into the calendar; on yes opens the calendar's new-event screen
 * with the flight's summary from departure to arrival on the date (yyyyMMdd).
 */
class CalendarDialog {
	private final FlightDetail flight;
	private final Context context;
	private final String date;

	CalendarDialog(FlightDetail flight, Context context, String date) {
		this.flight = flight;
		this.context = context;
		this.date = date;
	}

	void show() {
		new AlertDialog.Builder(context).setTitle(R.string.add_calendar).setMessage(flight.getSummary())
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						long begin = time(date, flight.getDepTime());
						long end = time(date, flight.getArrTime());
						Intent intent = new Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI)
								.putExtra(CalendarContract.Events.TITLE, flight.getSummary())
								.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, begin)
								.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, end < begin ? end + 86400000L : end);
						try {
							context.startActivity(intent);
						} catch (ActivityNotFoundException e) {
							AppUtils.showToast(context.getString(R.string.no_calendar), context);
						}
					}
				}).setNegativeButton(android.R.string.cancel, null).show();
	}

	/** The date (yyyyMMdd) at "HH:mm" in local time. */
	static long time(String date, String hourMinute) {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(Integer.parseInt(date.substring(0, 4)), Integer.parseInt(date.substring(4, 6)) - 1, Integer.parseInt(date.substring(6, 8)),
				Integer.parseInt(hourMinute.substring(0, 2)), Integer.parseInt(hourMinute.substring(3, 5)));
		return c.getTimeInMillis();
	}
}
