package com.talvonia.utility.checkin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.talvonia.httpdata.checkin.AirlineConfig;
import com.talvonia.net.CheckinService;
import com.talvonia.network.task.ResultCallback;
import com.talvonia.network.task.impl.RequestTask;
import com.talvonia.utility.method.AppUtils;
import com.talvonia.utility.method.DialogHelper;
import com.talvonia.utility.method.Method;
import com.talvonia.view.checkin.CheckinSource;
import com.talvonia.view.checkin.PlaneSettingsPassCodeActivity;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs the in-app online check-in on a screen: fetch(airline) gets the airline's configuration for
 * the listener; submit(params, source) opens the pass-code step (PlaneSettingsPassCodeActivity),
 * whose reply lists the passenger's flight with its free seats; fetch() then lets the user pick a
 * seat and checks in (or reserves the seat after CheckinManager.prepareReservedSeat); cancel(params)
 * undoes a check-in. The outcome is broadcast, reported (ReportHelper) and told to the check-in pages.
 */
public class CheckinFetcher {

	public static final String ACTION_CHECKIN_SUCCESS = "com.talvonia.view.PlaneCheckinSuccessActivity.ACTION_CHECKIN_SUCCESS";
	public static final String ACTION_CANCEL_CHECKIN_SUCCESS = "com.talvonia.view.GlobalConstants.ACTION_CANCEL_CHECKIN_SUCCESS";

	private final Context context;
	private final Handler handler;
	private final CheckinManager manager = CheckinManager.getInstance();
	private AirlineConfigCallback listener;

	public CheckinFetcher(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	public void setListener(AirlineConfigCallback listener) {
		this.listener = listener;
	}

	/**
	 * Gets the airline's configuration (from the loaded check-in configuration, else from the server)
	 * and hands it to the listener; without one the user is told.
	 */
	public void fetch(final String airlineCode) {
		new Thread(new Runnable() {
			public void run() {
				if (!manager.loadAirlineConfig(airlineCode)) {
					try {
						JSONObject json = CheckinService.getAirlineConfig(airlineCode);
						if (json.optInt("code") == 1)
							manager.putAirlineConfig(new AirlineConfig(json.getJSONObject("airline")));
					} catch (Exception e) {
						// told below
					}
				}
				final AirlineConfig config = manager.getAirlineConfig(airlineCode);
				handler.post(new Runnable() {
					public void run() {
						if (config == null)
							Method.showAlertDialog("无法获取航空公司的值机配置", context);
						else if (listener != null)
							listener.onConfigReady(config);
					}
				});
			}
		}, "checkin-airline").start();
	}

	/**
	 * Starts the check-in of the pass of params in a new session: the pass-code step opens; with the
	 * flight known (params "flightNo") it goes on with fetch(), else the flight list follows.
	 */
	public void submit(HashMap<String, Object> params, CheckinSource source) {
		manager.setCheckinParams(params);
		manager.newSession();
		Intent intent = new Intent(context, PlaneSettingsPassCodeActivity.class);
		intent.putExtra("com.talvonia.view.PlaneSettingsPassCodeActivity.INTENT_EXTRA_LAUNCHER_TYPE",
				params != null && params.get("flightNo") != null ? 2 : 1);
		intent.putExtra("com.talvonia.view.PlaneCheckinSuccessActivity.INTENT_EXTRA_LAUNCHER_TYPE", source);
		if (!(context instanceof Activity))
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/** After get_flights: the user picks one of the chosen flight's free seats, then the check-in is sent. */
	public void fetch() {
		Map<String, Object> response = manager.getResponse();
		Object flights = response == null ? null : response.get("flightArray");
		if (!(flights instanceof List) || ((List<?>) flights).size() <= manager.getSelectedFlight()) {
			Method.showAlertDialog("无法获取航班信息", context);
			return;
		}
		Map<?, ?> flight = (Map<?, ?>) ((List<?>) flights).get(manager.getSelectedFlight());
		final List<String> seats = new ArrayList<String>();
		if (flight.get("seats") instanceof List) {
			for (Object seat : (List<?>) flight.get("seats"))
				seats.add(String.valueOf(seat));
		}
		if (seats.isEmpty()) {
			finish(false, "该航班已没有可选的座位", null);
			return;
		}
		ListView list = new ListView(context);
		list.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, seats));
		final Dialog dialog = DialogHelper.createContentDialog(context, "请选择座位", list, DialogHelper.POSITION_BOTTOM, false);
		final String flightId = String.valueOf(flight.get("id"));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				dialog.dismiss();
				Map<String, Object> query = new HashMap<String, Object>();
				query.put("flight", flightId);
				query.put("seat", seats.get(position));
				send(manager.getAction(), query, seats.get(position));
			}
		});
		dialog.show();
	}

	/** Undoes the check-in (or the seat reservation) of the pass of params. */
	public void cancel(HashMap<String, Object> params) {
		manager.setCheckinParams(params);
		send("cancel", new HashMap<String, Object>(), null);
	}

	private void send(final String step, Map<String, Object> query, final String seat) {
		if (manager.getCheckinParams() != null)
			query.putAll(manager.getCheckinParams());
		RequestTask task = RequestTask.create(context, step, manager.getCheckinSession());
		task.addTaskQuery(query);
		task.setOnFinishedListener(new ResultCallback<Map<String, Object>>() {
			@Override
			public void onFinished(Map<String, Object> result, int code, String message) {
				if (step.equals("cancel")) {
					if (code == 1)
						context.sendBroadcast(new Intent(ACTION_CANCEL_CHECKIN_SUCCESS).setPackage(context.getPackageName()));
					Method.showAlertDialog(message, context);
				} else {
					finish(code == 1, message, seat);
				}
			}
		});
		task.safeExecute();
	}

	/** Tells everyone how the check-in ended: the broadcast (on success), the report, the pages, the user. */
	private void finish(boolean success, String message, String seat) {
		if (success)
			context.sendBroadcast(new Intent(ACTION_CHECKIN_SUCCESS).setPackage(context.getPackageName()));
		Map<String, Object> data = manager.getReportData();
		data.put("seat", seat);
		ReportHelper.reportResult(message, success, data);
		Bundle bundle = new Bundle();
		bundle.putString("seat", seat);
		bundle.putString("message", message);
		manager.notifyPages(success ? 2 : 3, bundle);
		AppUtils.showToast(message, context.getApplicationContext());
	}
}
