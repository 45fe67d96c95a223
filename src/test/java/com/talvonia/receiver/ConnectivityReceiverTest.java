package com.talvonia.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.talvonia.database.FlightManagerDatabaseHelper;
import com.talvonia.httpdata.FlightInfo;
import com.talvonia.net.FlightDataApi;
import com.talvonia.service.CheckSubscribeMessageService;
import com.talvonia.stubs.FlightServerTest;
import com.talvonia.utility.method.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.LocalDate;

/**
 * When the network comes back an hour or more after the last check and a followed flight is still
 * under way, the receiver starts the check service, which stores the flight's state from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectivityReceiverTest extends FlightServerTest {

	@Test
	public void reconnectingAfterTheIntervalChecksTheFollowedFlightsAgain() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		String date = LocalDate.now().plusDays(1).toString();
		FlightInfo flight = FlightDataApi.searchDynamicFlight(app, "MU5102", "", "", "true", "PEK", "SHA", date)
				.getDynamicFlights().get(0);
		assertEquals(1, FlightDataApi.subscribeFlight(app, AppUtils.getDeviceId() + ",android," + flight.getSubscribeParam()).getCode());
		flight.setMyDate(date);
		FlightManagerDatabaseHelper db = FlightManagerDatabaseHelper.getDatebaseHelper(app);
		db.insertFlightDetail(flight);
		Intent connected = new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO,
				ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
						NetworkInfo.State.CONNECTED));

		// checked 10 minutes ago: nothing yet
		AppUtils.setLastCheckTime(app, System.currentTimeMillis() - 10 * 60000L);
		new ConnectivityReceiver().onReceive(app, connected);
		assertNull(shadowOf(app).getNextStartedService());

		// checked 61 minutes ago: the check service starts and does its check
		AppUtils.setLastCheckTime(app, System.currentTimeMillis() - 61 * 60000L);
		new ConnectivityReceiver().onReceive(app, connected);
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(CheckSubscribeMessageService.class.getName(), started.getComponent().getClassName());
		long before = AppUtils.getLastCheckTime(app);
		Robolectric.buildIntentService(CheckSubscribeMessageService.class, started).create().handleIntent();
		assertTrue(AppUtils.getLastCheckTime(app) > before);
		String id = db.querySubscribeIdByOtherParams("MU5102", date, "PEK", "SHA");
		Cursor row = db.queryFlightBySubscribeId(id);
		assertTrue(row.moveToFirst());
		assertEquals(flight.getFlightState(), row.getString(row.getColumnIndexOrThrow("state")));
		row.close();
	}
}
