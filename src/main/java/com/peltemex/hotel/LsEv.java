package com.peltemex.hotel;

import android.content.Context;

import com.peltemex.Ls;
import com.talvonia.utility.Analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * The hotel module's usage events, counted through Ls with the host app's statistics.
 */
public class LsEv {

	/**
	 * A server call: its URL, how long it took since requestTime, and whether it failed.
	 */
	public static void event_http(Context ctx, String event, String url, long requestTime, Exception e) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("url", url);
		params.put("time", Analytics.formatDuration(ctx, System.currentTimeMillis() - requestTime));
		params.put("result", e == null ? "ok" : e.getClass().getSimpleName());
		Ls.tagEvent(event, params);
	}

	/** A share from a screen, by way of a target (sms, mail, weixin...) or "cancel". */
	public static void event_share(Context ctx, String screen, String target) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("screen", screen);
		params.put("target", target);
		Ls.tagEvent("hotel.share", params);
	}

	/** A phone number dialled from the hotel module. */
	public static void event_dialPhone(Context ctx, String phone) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("phone", phone);
		Ls.tagEvent("hotel.dial", params);
	}
}
