package com.talvonia.view.assistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.talvonia.database.FlightManagerDatabaseHelper;
import com.talvonia.json.network.Constants;
import com.talvonia.stubs.FlightServerTest;
import com.talvonia.utility.method.Method3;
import com.talvonia.view.AccountTest;
import com.talvonia.view.smsservice.SmsService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalTime;

/**
 * Auto-add on: a new SMS naming a flight goes to the server replacement, its trip is kept (after a login too), and
 * FlightmanagerSMSReceiver (UPLOAD_SUCCED) posts a notification with the trip smslib read from it;
 * ReceiveSMSService reminds outside 22:00-08:00 and sets its next run 12 hours on.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoAddTest extends FlightServerTest {

	Context app = RuntimeEnvironment.getApplication();
	NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

	@Before
	public void autoAddOn() {
		Method3.writeSettingAssistant(app, true);
	}

	@Test
	public void aNewFlightSmsIsAddedAndNotified() throws Exception {
		SmsInbox.install("您的验证码是123456。");
		FlightManagerDatabaseHelper.getDatebaseHelper(app).removeAllAssistant();
		Robolectric.buildService(SmsService.class, new Intent(Constants.BroadcastAbout.START_OBSERVER)).create().startCommand(0, 1);
		ContentValues sms = new ContentValues();
		sms.put("address", "95530");
		sms.put("body", SmsInbox.MU);
		app.getContentResolver().insert(Uri.parse("content://sms/inbox"), sms);
		Notification posted = await(() -> shadowOf(notifications).size() > 0 ? shadowOf(notifications).getAllNotifications().get(0) : null);
		assertEquals("您有一条短信行程：MU5102 " + SmsInbox.DAY + " 09:00", shadowOf(posted).getContentText());
		assertEquals("MU5102", FlightManagerDatabaseHelper.getDatebaseHelper(app).getAssistantData().get(0).getFlightNo());
		// after a login the next SMS's answer keeps the trip found while signed out
		AccountTest.signIn(AccountTest.SAMPLE, "abc123");
		sms.put("body", SmsInbox.TRIPS[1]);
		app.getContentResolver().insert(Uri.parse("content://sms/inbox"), sms);
		await(() -> shadowOf(notifications).size() > 1 ? true : null);
		assertEquals(2, FlightManagerDatabaseHelper.getDatebaseHelper(app).getAssistantCount());
	}

	@Test
	public void remindsOutsideTheNightAndRunsAgainIn12Hours() throws Exception {
		long start = System.currentTimeMillis();
		LocalTime now = LocalTime.now();
		ReceiveSMSService service = Robolectric.buildService(ReceiveSMSService.class).create().get();
		service.onHandleIntent(new Intent());
		long next = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm().triggerAtTime;
		assertTrue(Math.abs(next - start - 12 * 3600 * 1000L) < 60000);
		if (now.getHour() >= 8 && now.isBefore(LocalTime.of(21, 59))) {
			Notification posted = await(() -> shadowOf(notifications).size() > 0 ? shadowOf(notifications).getAllNotifications().get(0) : null);
			assertEquals("您有新的短信行程", shadowOf(posted).getContentText());
		}
	}
}
