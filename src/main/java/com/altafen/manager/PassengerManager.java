package com.altafen.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.altafen.core.ActivityWrapper;
import com.altafen.utility.TypeUtils;
import com.talvonia.net.FlightDataApi;
import com.talvonia.utility.method.AppUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The account's train passengers, as the server last gave them (each a map of the server's fields
 * plus "passengerkey"). A refresh fetches them in the background and then notifies the open pages
 * with {@link #NOTIFY_PASSENGERS_CHANGED}.
 */
public class PassengerManager {

	public static final int NOTIFY_PASSENGERS_CHANGED = 15001;

	private static PassengerManager instance;
	private final Context application;
	private final List<Map<String, Object>> passengers = new ArrayList<Map<String, Object>>();

	private PassengerManager(Context application) {
		this.application = application;
	}

	/** The application's one instance. */
	public static synchronized PassengerManager getInstance(Context context) {
		if (instance == null || instance.application != context.getApplicationContext()) {
			instance = new PassengerManager(context.getApplicationContext());
		}
		return instance;
	}

	/** One passenger's key: its id type and id number. */
	public static String getPassengerKey(Map<String, Object> passenger) {
		return TypeUtils.StrFromObjMap(passenger, "passenger_id_type_code") + "_" + TypeUtils.StrFromObjMap(passenger, "passenger_id_no");
	}

	/** The passengers known now (the list is a copy; the passengers are the manager's own). */
	public synchronized List<Map<String, Object>> getPassengers() {
		return new ArrayList<Map<String, Object>>(passengers);
	}

	/** Fetches the user's passengers in the background; unless quiet, a failure is toasted. */
	public void refreshPassengers(final String user, final boolean quiet) {
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread() {
			@Override
			public void run() {
				try {
					JSONArray list = FlightDataApi.getTrainPassengers(user).getJSONArray("passengers");
					final List<Map<String, Object>> fetched = new ArrayList<Map<String, Object>>();
					for (int i = 0; i < list.length(); i++) {
						fetched.add(toMap(list.getJSONObject(i)));
					}
					main.post(new Runnable() {
						public void run() {
							synchronized (PassengerManager.this) {
								passengers.clear();
								passengers.addAll(fetched);
							}
							ActivityWrapper.notifyPages(NOTIFY_PASSENGERS_CHANGED, null);
						}
					});
				} catch (final Exception e) {
					if (!quiet) {
						main.post(new Runnable() {
							public void run() {
								AppUtils.showToast("乘车人刷新失败：" + e.getMessage(), application);
							}
						});
					}
				}
			}
		}.start();
	}

	/**
	 * Saves a passenger on the server in place of the one of originalKey ("" for a new one) and keeps
	 * the saved passenger; call off the main thread. Returns it, or throws with the server's reason.
	 */
	public Map<String, Object> savePassenger(String user, String originalKey, Map<String, Object> passenger) throws IOException {
		try {
			JSONObject reply = FlightDataApi.saveTrainPassenger(user, originalKey, new JSONObject(passenger).toString());
			if (reply.optInt("code") != 1) {
				throw new IOException(reply.optString("desc"));
			}
			Map<String, Object> saved = toMap(reply.getJSONObject("passenger"));
			synchronized (this) {
				for (Iterator<Map<String, Object>> it = passengers.iterator(); it.hasNext();) {
					String key = getPassengerKey(it.next());
					if (key.equals(originalKey) || key.equals(getPassengerKey(saved))) {
						it.remove();
					}
				}
				passengers.add(saved);
			}
			return saved;
		} catch (org.json.JSONException e) {
			throw new IOException(e);
		}
	}

	/** Sorts passengers by name (in pinyin order). */
	public void sortPassengers(List<Map<String, Object>> list) {
		final Collator byName = Collator.getInstance(Locale.CHINA);
		Collections.sort(list, new Comparator<Map<String, Object>>() {
			public int compare(Map<String, Object> a, Map<String, Object> b) {
				return byName.compare(TypeUtils.StrFromObjMap(a, "passenger_name"), TypeUtils.StrFromObjMap(b, "passenger_name"));
			}
		});
	}

	private static Map<String, Object> toMap(JSONObject json) {
		Map<String, Object> map = new HashMap<String, Object>();
		for (Iterator<String> names = json.keys(); names.hasNext();) {
			String name = names.next();
			map.put(name, json.optString(name));
		}
		map.put("passengerkey", getPassengerKey(map));
		return map;
	}
}
