package com.talvonia.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.talvonia.database.FlightManagerDatabaseHelper;
import com.talvonia.httpdata.DynamicDData;
import com.talvonia.httpdata.DynamicSearchResult;
import com.talvonia.net.FlightDataApi;
import com.talvonia.utility.method.AppUtils;
import com.talvonia.utility.method.LogUtil;
import com.talvonia.view.ticket.SubscribedFlightMessagesList;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Date;

/**
 * Checks the followed flights once: each unfinished one's state is fetched again and stored, then
 * the server's new messages about them are stored, each announced by a notification, and
 * "com.talvonia.action.newsubscribeflightmessage" is broadcast when there was any. Started after a
 * follow, by ConnectivityReceiver, and by RefreshSubscribeFlightService on its schedule.
 */
public class CheckSubscribeMessageService extends IntentService {

	private static final String TAG = "FlightManager_CheckSubscribeMessageService";

	public CheckSubscribeMessageService() {
		super("CheckSubscribeMessageService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		check(this);
	}

	/** The check itself; returns how many new messages were stored. */
	static synchronized int check(Context context) {
		FlightManagerDatabaseHelper db = FlightManagerDatabaseHelper.getDatebaseHelper(context);
		for (DynamicDData flight : db.queryAllUnfinishedSubscribedFlights()) {
			DynamicSearchResult result = FlightDataApi.searchDynamicFlight(context, flight.getFlightNum(), "", "", "true",
					flight.getDepCode(), flight.getArrCode(), flight.getFlightDate());
			if (result.getCode() == 1 && result.getDynamicFlights().size() > 0) {
				result.getDynamicFlights().get(0).setMyDate(flight.getFlightDate());
				result.getDynamicFlights().get(0).setUpdateDateTime(AppUtils.getCurrentDateTime());
				db.updataFlightDetail(result.getDynamicFlights().get(0));
			}
		}
		int stored = 0;
		try {
			JSONArray messages = FlightDataApi.getSubscribeMessages(context).optJSONArray("messages");
			for (int i = 0; messages != null && i < messages.length(); i++) {
				JSONObject m = messages.getJSONObject(i);
				int notifyId = m.optString("id").hashCode() & 0x7fffffff;
				if (db.insertSubscribeMessage(m.optString("id"), m.optString("flightNum"), m.optString("flightDate"),
						m.optString("dep"), m.optString("arr"), m.optString("content"), m.optString("time"),
						String.valueOf(notifyId))) {
					notify(context, notifyId, m);
					stored++;
				}
			}
		} catch (IOException e) {
			LogUtil.log(TAG, "messages not fetched: " + e.getMessage());
		} catch (org.json.JSONException e) {
			LogUtil.log(TAG, "bad messages reply: " + e.getMessage());
		}
		AppUtils.setLastCheckTime(context, new Date().getTime());
		if (stored > 0) {
			AppUtils.sendBroadcast(context, "com.talvonia.action.newsubscribeflightmessage", null, null);
		}
		return stored;
	}

	/** A notification of the message that opens the flight's message list. */
	@SuppressWarnings("deprecation")
	private static void notify(Context context, int notifyId, JSONObject m) {
		Intent open = new Intent(context, SubscribedFlightMessagesList.class);
		open.putExtra("flightId", m.optString("flightNum"));
		open.putExtra("flightDate", m.optString("flightDate"));
		open.putExtra("dep", m.optString("dep"));
		open.putExtra("arr", m.optString("arr"));
		open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Notification notification = new Notification.Builder(context)
				.setSmallIcon(android.R.drawable.stat_notify_chat)
				.setContentTitle(m.optString("flightNum") + " " + m.optString("flightDate"))
				.setContentText(m.optString("content"))
				.setAutoCancel(true)
				.setContentIntent(PendingIntent.getActivity(context, notifyId, open, PendingIntent.FLAG_UPDATE_CURRENT
						| PendingIntent.FLAG_IMMUTABLE))
				.build();
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(notifyId, notification);
	}
}
