package com.talvonia.service;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.talvonia.database.FlightManagerDatabaseHelper;
import com.talvonia.httpdata.DynamicDData;
import com.talvonia.utility.method.LogUtil;

import java.util.List;

/**
 * Keeps followed flights up to date: checks them now (CheckSubscribeMessageService's check), then
 * sets an alarm to run again after the shortest delay CheckDelayAlgorithmV1 gives for the unfinished
 * ones; with none left the alarm is cancelled. Started on follow and unfollow.
 */
public class RefreshSubscribeFlightService extends IntentService {

	private static final String TAG = "FlightManager_RefreshSubscribeFlightService";

	public RefreshSubscribeFlightService() {
		super("RefreshSubscribeFlightService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		CheckSubscribeMessageService.check(this);
		List<DynamicDData> flights = FlightManagerDatabaseHelper.getDatebaseHelper(this).queryAllUnfinishedSubscribedFlights();
		AlarmManager alarms = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		PendingIntent next = PendingIntent.getService(this, 0, new Intent(this, RefreshSubscribeFlightService.class),
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		if (flights.isEmpty()) {
			alarms.cancel(next);
			return;
		}
		long delay = nextDelay(new CheckDelayAlgorithmV1(this), flights);
		LogUtil.log(TAG, "next refresh in " + delay / 1000 + " s");
		alarms.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + delay, next);
	}

	/** The shortest delay the rules give for these flights (their dates as yyyyMMdd, times HH:mm). */
	static long nextDelay(ICheckDelayAlgorithm algorithm, List<DynamicDData> flights) {
		long delay = Long.MAX_VALUE;
		for (DynamicDData f : flights) {
			delay = Math.min(delay, algorithm.calculate(f.getState(), f.getFlightDate().replace("-", ""), "",
					f.getDepTime(), f.getArrTime(), "", ""));
		}
		return delay;
	}
}
