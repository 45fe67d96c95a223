package com.talvonia.database;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.talvonia.net.FlightDataApi;
import com.talvonia.stubs.BoardingData;
import com.talvonia.stubs.FlightDataServer;
import com.talvonia.stubs.FlightServerTest;
import com.talvonia.utility.checkin.ReportHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

/**
 * The check-in message queue: a check-in report that can't be sent waits in the queue of its user
 * and goes out, before the next report, once the server answers.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckinDatabaseHelperTest extends FlightServerTest {

	@Test
	public void reportWaitsInTheQueueUntilTheServerTakesIt() throws Exception {
		final Context app = RuntimeEnvironment.getApplication();
		app.getSharedPreferences("user_profile", Context.MODE_PRIVATE).edit().putString("userid", "u11").commit();
		final CheckinDatabaseHelper queue = new CheckinDatabaseHelper(app);
		FlightDataServer.stop();
		ReportHelper.reportResult("座位已被占用", false, new HashMap<String, Object>());
		await(() -> queued(queue) == 1 ? true : null);

		FlightDataApi.baseUrl = FlightDataServer.start(0);
		ReportHelper.reportResult("值机成功", true, new HashMap<String, Object>());
		await(() -> BoardingData.reports.size() == 2 ? true : null);
		assertEquals(0, queued(queue));
	}

	/** The queued reports, read while no report is being sent (the queue closes its database after each use). */
	static int queued(CheckinDatabaseHelper queue) {
		synchronized (ReportHelper.class) {
			return queue.getMessageList("u11").size();
		}
	}
}
