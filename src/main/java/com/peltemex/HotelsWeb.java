package com.peltemex;

import android.content.Context;

/**
 * Instances hand a Context and url, unchanged, to the SendUrlToFligWebact stored statically by
 * init. The latest init wins, and it must run before getUrl.
 */
public class HotelsWeb {
	private static SendUrlToFligWebact fligWebact;

	public interface SendUrlToFligWebact {
		public void getUrlFromHotel(Context context, String url);
	}

	public static void init(SendUrlToFligWebact fligWebact) {
		HotelsWeb.fligWebact = fligWebact;
	}

	public void getUrl(Context context, String url) {
		fligWebact.getUrlFromHotel(context, url);
	}
}
