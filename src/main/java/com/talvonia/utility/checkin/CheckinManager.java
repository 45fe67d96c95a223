package com.talvonia.utility.checkin;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.talvonia.callback.ReservedSeatCallback;
import com.talvonia.httpdata.checkin.AirlineConfig;
import com.talvonia.httpdata.checkin.ReservedSeat;
import com.talvonia.net.CheckinService;
import com.talvonia.utility.method.Method;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The state of the online check-in, one for the app (FlightManagerApplication.getCheckinManager):
 * the check-in configuration loaded for a boarding pass (the airline and the fields of each step),
 * the airlines' configurations, the pass's check-in parameters, the session of the check-in's
 * requests, the last reply and the open check-in pages, which it tells how the check-in ended.
 */
public class CheckinManager {

	private static CheckinManager instance;

	/** The session the check-in's requests share on the server (the pass code belongs to it). */
	public static class Session {
		private final String id = UUID.randomUUID().toString();
		private boolean enabled;

		public void setEnabled(boolean enabled) {
			this.enabled = enabled;
		}

		/** The session's id, "" while it is not enabled. */
		public String getId() {
			return enabled ? id : "";
		}
	}

	private JSONObject config;
	private final Map<String, AirlineConfig> airlineConfigs = new HashMap<String, AirlineConfig>();
	private HashMap<String, Object> params;
	private Session session = new Session();
	private Map<String, Object> response;
	private int selectedFlight;
	private String action = "checkin";
	private final List<PageNotifyListener> pages = new ArrayList<PageNotifyListener>();
	private final Handler handler = new Handler(Looper.getMainLooper());

	public static synchronized CheckinManager getInstance() {
		if (instance == null)
			instance = new CheckinManager();
		return instance;
	}

	/**
	 * Loads the check-in configuration of the boarding pass of the key from the server, then tells
	 * the callback (on the main thread) whether it could.
	 */
	public void loadCheckinConfig(Activity activity, final CheckinCallback callback, final String key) {
		new Thread(new Runnable() {
			public void run() {
				JSONObject loaded = null;
				try {
					loaded = CheckinService.getCheckinConfig(key);
				} catch (Exception e) {
					loaded = null;
				}
				final JSONObject result = loaded != null && loaded.optInt("code") == 1 ? loaded : null;
				handler.post(new Runnable() {
					public void run() {
						if (result != null)
							config = result;
						callback.onConfigLoaded(result != null);
					}
				});
			}
		}, "checkin-config").start();
	}

	/** The airline's configuration as last loaded, or null. */
	public AirlineConfig getAirlineConfig(String airlineCode) {
		return airlineConfigs.get(airlineCode);
	}

	void putAirlineConfig(AirlineConfig airlineConfig) {
		airlineConfigs.put(airlineConfig.getCode(), airlineConfig);
	}

	/** Takes the airline's configuration from the loaded check-in configuration; false when it has none. */
	public boolean loadAirlineConfig(String airlineCode) {
		JSONObject airline = config == null ? null : config.optJSONObject("airline");
		if (airline != null && airline.optString("code").equals(airlineCode))
			putAirlineConfig(new AirlineConfig(airline));
		return airlineConfigs.containsKey(airlineCode);
	}

	/** The fields of a check-in step (e.g. "get_flights") in the loaded configuration; null when none. */
	public JSONArray getConfigArray(String step) {
		JSONObject steps = config == null ? null : config.optJSONObject("steps");
		return steps == null ? null : steps.optJSONArray(step);
	}

	public void setCheckinParams(HashMap<String, Object> params) {
		this.params = params;
	}

	public HashMap<String, Object> getCheckinParams() {
		return params;
	}

	public Session getCheckinSession() {
		return session;
	}

	/** Starts a new session for the next check-in. */
	void newSession() {
		session = new Session();
		response = null;
		selectedFlight = 0;
	}

	public void saveResponse(Map<String, Object> response) {
		this.response = response;
	}

	public Map<String, Object> getResponse() {
		return response;
	}

	public void setSelectedFlight(int index) {
		selectedFlight = index;
	}

	int getSelectedFlight() {
		return selectedFlight;
	}

	/** The next check-in reserves a seat (before check-in opens) instead of checking in. */
	public void prepareReservedSeat() {
		action = "reserve";
	}

	String getAction() {
		return action;
	}

	/**
	 * Asks whether the airline takes seat reservations before check-in opens; the callback gets the
	 * answer when it does, else the server's reason is shown.
	 */
	public void requestReservedSeats(final Context context, final String airlineCode,
			final ReservedSeatCallback<ReservedSeat> callback) {
		new Thread(new Runnable() {
			public void run() {
				ReservedSeat seat;
				try {
					seat = new ReservedSeat(CheckinService.getReservedSeat(airlineCode));
				} catch (Exception e) {
					seat = new ReservedSeat(new JSONObject());
					seat.setDesc("网络连接失败，请稍后再试");
				}
				final ReservedSeat result = seat;
				handler.post(new Runnable() {
					public void run() {
						if (result.getCode() == 1)
							callback.onResult(result);
						else
							Method.showAlertDialog(result.getDesc(), context);
					}
				});
			}
		}, "checkin-seat").start();
	}

	/** What the check-in reports carry: airline, pass, user and session. */
	public Map<String, Object> getReportData() {
		Map<String, Object> data = new HashMap<String, Object>();
		if (params != null) {
			data.put("airline", params.get("airlineCode"));
			data.put("pass", params.get("pass"));
		}
		data.put("session", session.id);
		data.put("action", action);
		return data;
	}

	public void addPage(PageNotifyListener page) {
		if (page != null)
			pages.add(page);
	}

	public void removePage(PageNotifyListener page) {
		pages.remove(page);
	}

	/** Tells the open check-in pages how the check-in went (type 2 done, 3 failed). */
	void notifyPages(int type, Bundle data) {
		for (PageNotifyListener page : new ArrayList<PageNotifyListener>(pages))
			page.onNotify(type, data);
	}

	/** Drops the check-in in progress: parameters, reply and the reservation mode. */
	public void reset() {
		params = null;
		response = null;
		action = "checkin";
	}

	/** Drops all check-in state: the loaded configuration, the airlines' configurations too. */
	public void release() {
		reset();
		config = null;
		airlineConfigs.clear();
	}
}
