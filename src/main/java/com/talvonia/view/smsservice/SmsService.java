package com.talvonia.view.smsservice;

import android.app.Service;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.talvonia.database.FlightManagerDatabaseHelper;
import com.talvonia.json.network.Constants;
import com.talvonia.network.task.RequestTask;
import com.talvonia.utility.method.Log;
import com.talvonia.utility.method.Method3;
import com.talvonia.view.smsservice.aidl.SmsServiceStub;
import com.talvonia.view.smsservice.model.TravelDetailResult;
import com.talvonia.view.smsservice.parser.TravelDetailRequest;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The SMS side of the trip assistant. Bound (action com.talvonia.view.smsservice.aidl.SmsGetAidl, by
 * ScanMessageService) it scans the SMS inbox once: it sends the messages to the SMS-trip server
 * (action upload_sms of hb_config), keeps the trips the server has for the user, and sends
 * ScanAssistantActivity.ACTION_SCANOVER_REGISTER. Started with START_OBSERVER (the assistant's
 * auto-add) it watches the inbox: each new message goes to the server the same way, and
 * com.talvonia.view.smsservice.UPLOAD_SUCCED hands it (JSON: address, body, date) to
 * FlightmanagerSMSReceiver.
 */
public class SmsService extends Service {

	static final Uri INBOX = Uri.parse("content://sms/inbox");

	private ContentObserver observer;
	private long lastSeen;

	@Override
	public IBinder onBind(Intent intent) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				upload(read(0));
				sendBroadcast(new Intent("com.talvonia.view.ScanAssistantActivity.ACTION_SCANOVER_REGISTER").setPackage(getPackageName()));
			}
		}, "sms-scan").start();
		return new SmsServiceStub();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (observer == null && intent != null && Constants.BroadcastAbout.START_OBSERVER.equals(intent.getAction())) {
			JSONArray all = read(0);
			lastSeen = all.length() == 0 ? 0 : all.optJSONObject(all.length() - 1).optLong("date");
			observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
				@Override
				public void onChange(boolean selfChange) {
					new Thread(new Runnable() {
						@Override
						public void run() {
							uploadNew();
						}
					}, "sms-upload").start();
				}
			};
			getContentResolver().registerContentObserver(Uri.parse("content://sms"), true, observer);
		}
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (observer != null) {
			getContentResolver().unregisterContentObserver(observer);
		}
	}

	private synchronized void uploadNew() {
		JSONArray messages = read(lastSeen);
		for (int i = 0; i < messages.length(); i++) {
			JSONObject sms = messages.optJSONObject(i);
			lastSeen = Math.max(lastSeen, sms.optLong("date"));
			if (upload(new JSONArray().put(sms))) {
				sendBroadcast(new Intent("com.talvonia.view.smsservice.UPLOAD_SUCCED").setPackage(getPackageName())
						.putExtra(Constants.BroadcastAbout.INTENT_STR_REMOUTE_MSG, sms.toString()));
			}
		}
	}

	/** The inbox's messages after the time (ms), oldest first. */
	private JSONArray read(long after) {
		JSONArray list = new JSONArray();
		Cursor c = getContentResolver().query(INBOX, new String[] { "address", "body", "date" }, null, null, "date");
		while (c != null && c.moveToNext()) {
			if (c.getLong(2) > after) {
				try {
					list.put(new JSONObject().put("address", c.getString(0)).put("body", c.getString(1)).put("date", c.getLong(2)));
				} catch (org.json.JSONException e) {
					throw new IllegalStateException(e);
				}
			}
		}
		if (c != null) {
			c.close();
		}
		return list;
	}

	/** Sends the messages to the server and keeps the user's trips that it answers; false when it failed. */
	private boolean upload(JSONArray messages) {
		String[] params = new String[13];
		Method3.getParams(this, params);
		RequestTask<TravelDetailResult> request = RequestTask.create(this, "upload_sms", params[2], new TravelDetailRequest());
		request.addParam("sid", params[0]);
		request.addParam("uid", params[1]);
		request.addParam("content", messages.toString());
		TravelDetailResult result = request.executeSync();
		if (result == null || !"0".equals(result.code) || result.strokes == null) {
			Log.e("SmsService", "upload failed: " + (result == null ? "" : result.message));
			return false;
		}
		FlightManagerDatabaseHelper.getDatebaseHelper(this).saveAssistant(result.strokes);
		return true;
	}
}
