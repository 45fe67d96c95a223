package com.talvonia.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.talvonia.net.FlightDataApi;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Sends the older screens' numbered requests to the flight-data server on a background thread and
 * hands each parsed reply to the callback on the main thread (onResult), or the reason it failed
 * (setMessage). The requests, their server paths and replies:
 * 10 about (AboutContent), 13 weather (WeatherInfo), 16 practical tools (ToolsManager), 17 special
 * offers (OfferList), 20 flights of a route on a day (FlightSearchResult), 21 one flight of such a
 * result (FlightDetail), 30 latest version (String[] name, description), 101/102 flight status by
 * number or route (FlightList for several flights, FlightDetailInfo for one), 801 price trend
 * (PriceTrendInfo). Two queries of one request are sent one after the other and answered in order.
 */
public class RequestSender {

	private static final Handler mainHandler = new Handler(Looper.getMainLooper());

	public static void send(int requestId, HashMap para, Context context, ActivityCallback callback) {
		send(requestId, RequestBuilder.build(requestId, para), context, callback);
	}

	/** query: as RequestBuilder.build gives it. */
	public static void send(int requestId, String query, Context context, ActivityCallback callback) {
		send(requestId, new String[] { query }, context, callback);
	}

	public static void send(int requestId, String query1, String query2, Context context, ActivityCallback callback) {
		send(requestId, new String[] { query1, query2 }, context, callback);
	}

	private static void send(final int requestId, final String[] queries, final Context context, final ActivityCallback callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				for (String query : queries) {
					Object result = null;
					String error = null;
					try {
						JSONObject json = FlightDataApi.request(path(requestId) + "?" + query, null);
						if (json.has("code") && json.optInt("code") == 0) {
							error = json.optString("desc");
						} else {
							result = parse(requestId, json);
						}
					} catch (Exception e) {
						error = context.getString(R.string.request_failed) + (e.getMessage() == null ? "" : e.getMessage());
					}
					deliver(requestId, result, error, callback);
					if (error != null) {
						return;
					}
				}
			}
		}, "RequestSender-" + requestId).start();
	}

	private static void deliver(final int requestId, final Object result, final String error, final ActivityCallback callback) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (error == null) {
					callback.onResult(requestId, result);
				} else {
					callback.setMessage(error);
				}
			}
		});
	}

	private static String path(int requestId) {
		switch (requestId) {
		case 10:
			return "about";
		case 13:
			return "weather";
		case 16:
			return "tools";
		case 17:
			return "offers";
		case 20:
			return "flights";
		case 21:
			return "flight";
		case 30:
			return "version";
		case 101:
		case 102:
			return "status/search";
		case 801:
			return "trend";
		default:
			throw new IllegalArgumentException("request " + requestId);
		}
	}

	private static Object parse(int requestId, JSONObject json) {
		switch (requestId) {
		case 10:
			return AboutContent.fromJson(json);
		case 13:
			return WeatherInfo.fromJson(json);
		case 16:
			return ToolsManager.fromJson(json);
		case 17:
			return OfferList.fromJson(json);
		case 20:
			return FlightSearchResult.fromJson(json);
		case 21:
			return FlightDetail.fromJson(json);
		case 30:
			return new String[] { json.optString("version"), json.optString("desc") };
		case 801:
			return PriceTrendInfo.fromJson(json);
		default:
			return Response.fromJson(json);
		}
	}
}
