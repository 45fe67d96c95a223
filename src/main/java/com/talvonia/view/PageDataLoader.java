package com.talvonia.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.talvonia.httpdata.TicketMallAd;
import com.talvonia.httpdata.WebAdvertising;
import com.talvonia.net.FlightDataApi;
import com.talvonia.utility.method.Log;
import com.talvonia.utility.method.UserUtils;

import org.json.JSONObject;

/**
 * Loads the ticket home's server data while the page lives (start to stop): the mall ad goes to
 * the application's MallAdListener, a home ad is broadcast as com.talvonia.action.about.ad with its
 * url and text, and whole for the ad view.
 */
class PageDataLoader {
	private final Activity activity;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private volatile boolean running;

	PageDataLoader(Activity activity) {
		this.activity = activity;
	}

	void start() {
		running = true;
		final String user = UserUtils.getUser(activity).getAuthcode();
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					final JSONObject home = FlightDataApi.getHomeData(user);
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							deliver(home);
						}
					});
				} catch (Exception e) {
					Log.e("pagedata", "home data failed: " + e);
				}
			}
		}, "PageDataLoader").start();
	}

	void stop() {
		running = false;
	}

	private void deliver(JSONObject home) {
		if (!running) {
			return;
		}
		JSONObject mall = home.optJSONObject("mallAd");
		MallAdListener listener = FlightManagerApplication.getInstance().getMallAdListener();
		if (mall != null && listener != null) {
			listener.onMallAdChanged(new TicketMallAd(mall));
		}
		JSONObject ad = home.optJSONObject("ad");
		if (ad != null) {
			Intent intent = new Intent("com.talvonia.action.about.ad");
			intent.setPackage(activity.getPackageName());
			intent.putExtra("url", ad.optString("url"));
			intent.putExtra("text", ad.optString("text"));
			intent.putExtra("about_advertise", new WebAdvertising(ad.optString("url"), ad.optString("text"),
					ad.optString("text"), ad.optString("text"), ad.optString("url"), ad.optString("icon")));
			activity.sendBroadcast(intent);
		}
	}
}
