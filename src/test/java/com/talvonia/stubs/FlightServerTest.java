package com.talvonia.stubs;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.peltemex.AppCfg;
import com.peltemex.cmn.http.HttpApi;
import com.talvonia.net.FlightDataApi;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;

import java.util.concurrent.Callable;

/** Base of the tests that run against the flight-data server replacement (the hotel module's hosts point at its hotel part). */
public abstract class FlightServerTest {

	@Before
	public void startServer() throws Exception {
		FlightDataApi.baseUrl = FlightDataServer.start(0);
		HttpApi.HOST_0 = HttpApi.HOST_0_PAYMENT = HttpApi.HOST_0_GT = FlightDataApi.baseUrl + "hotel";
		AppCfg.DEBUG_HOST = true;
		WXAPIFactory.sent.clear();
	}

	@After
	public void stopServer() {
		FlightDataServer.stop();
		AppCfg.DEBUG_HOST = false;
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

	/** The view showing the text in the view's tree, or null. */
	public static View find(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** The first list in the view's tree, or null. */
	public static ListView findList(View view) {
		if (view instanceof ListView) {
			return (ListView) view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			ListView found = findList(((ViewGroup) view).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
