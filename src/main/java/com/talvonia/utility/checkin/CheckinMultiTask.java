package com.talvonia.utility.checkin;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import com.talvonia.httpdata.checkin.AirlineConfig;
import com.talvonia.view.checkin.CheckinSource;

import java.util.HashMap;

/**
 * The online check-in started from a screen other than the boarding passes (a ticket order): runs
 * it through the app's check-in engine (CheckinFetcher) and tells the CheckinListener once the
 * engine reports a check-in done.
 */
public class CheckinMultiTask {

	/** A check-in that this task started is done. */
	public interface CheckinListener {
		void onCheckinSuccess();
	}

	private final Activity activity;
	private final CheckinFetcher fetcher;
	private CheckinListener listener;
	private BroadcastReceiver checkinReceiver;

	public CheckinMultiTask(Activity activity, Handler handler) {
		this.activity = activity;
		this.fetcher = new CheckinFetcher(activity, handler);
	}

	public void setCheckinListener(CheckinListener listener) {
		this.listener = listener;
	}

	/** Fetches the airline's configuration, then checks in with the parameters the check-in holds. */
	public void start(String airlineCode) {
		fetcher.setListener(new AirlineConfigCallback() {
			public void onConfigReady(AirlineConfig config) {
				checkin(CheckinManager.getInstance().getCheckinParams(), CheckinSource.TicketOrder);
			}

			public void onConfigReady(AirlineConfig config, boolean changed) {
				onConfigReady(config);
			}

			public void onConfigChanged(AirlineConfig config) {
			}
		});
		fetcher.fetch(airlineCode);
	}

	/** Checks in with the parameters (the passenger's check-in parameters). */
	public void checkin(HashMap<String, Object> params, CheckinSource source) {
		if (checkinReceiver != null) {
			activity.unregisterReceiver(checkinReceiver);
		}
		checkinReceiver = new BroadcastReceiver() {
			public void onReceive(Context context, Intent intent) {
				context.unregisterReceiver(this);
				if (checkinReceiver == this) {
					checkinReceiver = null;
				}
				if (listener != null) {
					listener.onCheckinSuccess();
				}
			}
		};
		activity.registerReceiver(checkinReceiver, new IntentFilter(CheckinFetcher.ACTION_CHECKIN_SUCCESS));
		fetcher.submit(params, source);
	}
}
