package com.talvonia.stubs;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.talvonia.net.FlightDataApi;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;

import java.util.concurrent.Callable;

/** Base of the tests that run against the flight-data server replacement. */
public abstract class FlightServerTest {

	@Before
	public void startServer() throws Exception {
		FlightDataApi.baseUrl = FlightDataServer.start(0);
		WXAPIFactory.sent.clear();
	}

	@After
	public void stopServer() {
		FlightDataServer.stop();
	}

	/** Runs the main looper until the check gives a value (the requests run on their own threads). */
	public static <T> T await(Callable<T> check) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			T value = check.call();
			if (value != null) {
				return value;
			}
			Thread.sleep(20);
		}
		fail("no answer from the stub server");
		return null;
	}
}
