package com.talvonia.view;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.CalendarContract;
import android.view.View;

import com.talvonia.utility.method.AppUtils;

/**
 * SearchDetail's calendar button (shown for a planned flight): opens the calendar's new-event
 * screen with the flight from its planned departure to its planned arrival.
 */
class AddCalendarListener implements View.OnClickListener {
	private final SearchDetail activity;

	AddCalendarListener(SearchDetail activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		FlightDetailInfo f = SearchDetail.getFlightInfo(activity);
		long begin = CalendarDialog.time(f.getDate(), f.getScheduledTakeoff());
		long end = CalendarDialog.time(f.getDate(), f.getScheduledLanding());
		Intent intent = new Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI)
				.putExtra(CalendarContract.Events.TITLE, f.getFlightNumber() + " " + f.getStartAirport() + "-" + f.getEndAirport())
				.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, begin)
				.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, end < begin ? end + 86400000L : end);
		try {
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			AppUtils.showToast(activity.getString(R.string.no_calendar), activity);
		}
	}
}
