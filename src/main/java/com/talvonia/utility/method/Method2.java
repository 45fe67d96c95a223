package com.talvonia.utility.method;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.talvonia.httpdata.ShareData;
import com.talvonia.net.FlightDataApi;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Ticket helpers that ask the flight-data server.
 */
public class Method2 {

	/** Full-width letters, digits and signs (and the ideographic space) as their half-width forms. */
	public static String ToDBC(String input) {
		char[] c = input.toCharArray();
		for (int i = 0; i < c.length; i++) {
			if (c[i] == '\u3000') {
				c[i] = ' ';
			} else if (c[i] > '\uff00' && c[i] < '\uff5f') {
				c[i] = (char) (c[i] - 0xfee0);
			}
		}
		return new String(c);
	}

	/** Days of lowest prices fetched ahead. */
	private static final int PRICE_DAYS = 30;

	/**
	 * Lowest price of each day ("yyyy-MM-dd" to CNY) by route "DEP-ARR", as last fetched by
	 * startRequestTicketDatePriceTask; the date picker and the lists can show them.
	 */
	public static final Map<String, Map<String, Integer>> ticketDatePrices = new ConcurrentHashMap<String, Map<String, Integer>>();

	/**
	 * Fetches in the background the lowest price of each day for the route, from the date (yyyy-MM-dd;
	 * empty = today) on, and for a round trip (isSingle false) the return route too. Without both
	 * codes nothing is asked. The prices go to ticketDatePrices; a failure leaves the old ones.
	 */
	public static void startRequestTicketDatePriceTask(final String dep, final String arr, final String date,
			boolean isInternational, final boolean isSingle) {
		if (dep == null || arr == null || dep.length() == 0 || arr.length() == 0) {
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				String from = date == null || date.length() == 0 ? DateHelper.getTodayWithDash() : date;
				fetchPrices(dep, arr, from);
				if (!isSingle) {
					fetchPrices(arr, dep, from);
				}
			}
		}, "TicketDatePrice").start();
	}

	private static void fetchPrices(String dep, String arr, String from) {
		try {
			JSONArray list = FlightDataApi.getDatePrices(dep, arr, from, PRICE_DAYS).optJSONArray("prices");
			Map<String, Integer> prices = new HashMap<String, Integer>();
			for (int i = 0; list != null && i < list.length(); i++) {
				JSONObject day = list.getJSONObject(i);
				prices.put(day.getString("date"), day.getInt("price"));
			}
			ticketDatePrices.put(dep + "-" + arr, prices);
		} catch (Exception e) {
			Log.v("ticketprice", "price prefetch failed: " + e);
		}
	}

	/**
	 * The app's share (context: an activity), with the share's content as the text to copy when it has
	 * none: ActionUtils.share (a picture goes to WeChat or, as text, to another app).
	 */
	public static void showShareDialog(final Context context, final ShareData data) {
		if (TextUtils.isEmpty(data.getCopyText())) {
			data.setCopyText(data.getShareContent());
		}
		ActionUtils.share((Activity) context, data);
	}
}
