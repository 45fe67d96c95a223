package com.peltemex;

import android.content.Context;

import java.util.List;
import java.util.Map;

/**
 * The hotel module's statistics: its events go to the proxy that the host app registers
 * (hotel.hb.StatisticsLauncher, the host's Analytics); none are counted before init.
 */
public class Ls {

	public interface StatisticsProxy {
		public void tagScreen(String screenName);

		public void open(Context context);

		public void close(Context context);

		public void tagEvent(String event, Map<String, String> valueMap, List<String> valueList);

		public void upload();
	}

	private static StatisticsProxy proxy;

	public static void init(StatisticsProxy proxy) {
		Ls.proxy = proxy;
	}

	/** One event with its values, handed to the registered proxy. */
	public static void tagEvent(String event, Map<String, String> valueMap) {
		if (proxy != null) {
			proxy.tagEvent(event, valueMap, null);
		}
	}
}
