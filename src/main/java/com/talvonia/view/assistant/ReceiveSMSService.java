/*
 * IntentService that runs only while the assistant setting is on. It posts a new-SMS-trip
 * notification when the current time falls outside the 22:00 to 08:00 window, then sets a wake-up
 * alarm that starts this service again 12 hours later. onCreate initialises Method if needed and
 * fetches the AlarmManager that runSmsCheck uses. isInTimeRange builds the window's bounds as date
 * strings and compares the current time string against them.
 */
package com.talvonia.view.assistant;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.IBinder;

import com.talvonia.notification.BackgroundTaskParam;
import com.talvonia.notification.RouteSmsNotification;
import com.talvonia.task.notification.NotificationSendTask;
import com.talvonia.utility.method.DateHelper;
import com.talvonia.utility.method.Log;
import com.talvonia.utility.method.Method;
import com.talvonia.utility.method.Method3;
import com.talvonia.utility.method.VeDate;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ReceiveSMSService extends IntentService {
	private AlarmManager alarmManager;
	private final int intervalHours = 12;

	/**
	 * Returns the time paramInt hours from now in yyyy-MM-dd HH:mm form. It also writes that
	 * time's epoch milliseconds into paramArrayOfLong[0], so the array needs at least one slot.
	 */
	private static String formatTimeAfterHours(int paramInt, long[] paramArrayOfLong) {
		Calendar localCalendar = Calendar.getInstance();
		localCalendar.setTime(new Date());
		localCalendar.add(Calendar.HOUR_OF_DAY, paramInt);

		paramArrayOfLong[0] = localCalendar.getTimeInMillis();
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(localCalendar.getTime());
	}

	private void runSmsCheck() {
		try {
			Log.v("pw1", "run getsmsinfo");
			if (isInTimeRange("22:00", "08:00")) {
				Log.v("pw1", "allow run task");
				RouteSmsNotification localRouteSmsNotification = new RouteSmsNotification(this, "短信行程", "您有新的短信行程", "-1");
				new NotificationSendTask(this, "", "").safeExecute(new BackgroundTaskParam[] { localRouteSmsNotification });
			}
			else
			{
				Log.v("pw1", "unallow run task");
			}
			// Request code 0 with FLAG_UPDATE_CURRENT reuses a single PendingIntent for this
			// service. Setting the alarm with it replaces any earlier alarm instead of adding
			// another.
			PendingIntent localPendingIntent = PendingIntent.getService(this, 0, new Intent(this, ReceiveSMSService.class), PendingIntent.FLAG_UPDATE_CURRENT);
		
			// 12 h is 43,200,000 ms. An exception earlier in the try skips this rescheduling.
			long l = Calendar.getInstance().getTimeInMillis() + 12L * 60L * 60L* 1000L;
			this.alarmManager.set(AlarmManager.RTC_WAKEUP, l, localPendingIntent);
		}catch(Exception e) {
			Log.v("pw1", e.getMessage());
		}
	
	}

	// true when the current time lies outside the start..end window (which may cross midnight)
	private boolean isInTimeRange(String paramString1, String paramString2) {
		String str1 = VeDate.getTimeSuperShort();
		String str2;
		String str5;
		// If the current time string sorts below the end time (for example 07:30 against 08:00),
		// the window runs from today's bare date to today's end time. Otherwise it runs from
		// today's start time to tomorrow's end time.
		if ((str1.compareTo("00:00") >= 0) && (str1.compareTo(paramString2) < 0))
		{
			str2 = DateHelper.getTodayWithDash();
			str5 = DateHelper.getTodayWithDash() + " " + paramString2; }
			else {
				str2 = DateHelper.getTodayWithDash() + " " + paramString1;
				str5 = VeDate.getTomorrowDateShort() + " " + paramString2;
			}
			long[] arrayOfLong = new long[1];
			arrayOfLong[0] = 0L;
			String str3 = formatTimeAfterHours(0, arrayOfLong);
			// Returns true when the current time sorts at or before the window start, or at or
			// after its end.
			if ((str3.compareTo(str2) <= 0) || (str3.compareTo(str5) >= 0)) {
				return true;
			}
			return false;
	}

	public IBinder onBind(Intent paramIntent) {
		return super.onBind(paramIntent);
	}

	public void onCreate() {
		super.onCreate();
		// Method.Init is skipped when initComplete is already true.
		if (!Method.initComplete)
			Method.Init(this);
		// Must be set before onHandleIntent runs, because runSmsCheck schedules the next run
		// through this field.
		this.alarmManager = ((AlarmManager)getSystemService("alarm"));
	}

	public void onDestroy() {
		super.onDestroy();
	}

	protected void onHandleIntent(Intent paramIntent) {
		// With the setting off, nothing runs and no alarm is set, so the 12-hour self-rescheduling
		// chain stops.
		if (Method3.isSettingAssistant(this))
			runSmsCheck();
	}

	/**
	 * IntentService needs a no-argument constructor. The name passed to super labels its worker
	 * thread.
	 */
	public ReceiveSMSService() {
		super("ReceiveSMSService");
	}
}
