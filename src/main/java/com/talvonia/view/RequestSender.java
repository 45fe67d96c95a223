package com.talvonia.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.talvonia.net.FlightDataApi;

import java.util.HashMap;

/**
 * Sends the old screens' numbered requests to the flight-data server on a background thread and
 * hands the parsed reply to the callback on the main thread: 20 = flights of a route on a day
 * (scty, ecty, fdate, optional fcom) as FlightSearchResult, 21 = one flight of such a result (para1 =
 * its request key, para2 = the flight number) as FlightDetail. A failure goes to setStatus.
 */
public class RequestSender {

	private static final Handler mainHandler = new Handler(Looper.getMainLooper());

	public static void send(final int requestId, final HashMap para, final Context context, final ActivityCallback callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				Object result = null;
				String error = null;
				try {
					result = fetch(requestId, para);
				} catch (Exception e) {
					error = context.getString(R.string.request_failed) + (e.getMessage() == null ? "" : e.getMessage());
				}
				final Object reply = result;
				final String status = error;
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (reply != null) {
							callback.onResult(requestId, reply);
						} else {
							callback.setStatus(status);
						}
					}
				});
			}
		}, "RequestSender-" + requestId).start();
	}

	private static Object fetch(int requestId, HashMap para) throws Exception {
		switch (requestId) {
		case 20:
			return FlightSearchResult.fromJson(FlightDataApi.searchFlights(value(para, "scty"), value(para, "ecty"),
					value(para, "fdate"), value(para, "fcom")));
		case 21:
			return FlightDetail.fromJson(FlightDataApi.getFlightDetail(value(para, "para1"), value(para, "para2")));
		default:
			throw new UnsupportedOperationException("request " + requestId);
		}
	}

	private static String value(HashMap para, String key) {
		Object value = para.get(key);
		return value == null ? "" : value.toString();
	}
}
