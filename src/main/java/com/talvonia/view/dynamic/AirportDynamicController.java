package com.talvonia.view.dynamic;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.talvonia.httpdata.Airport;
import com.talvonia.httpdata.DynamicSearchResult;
import com.talvonia.httpdata.FlightInfo;
import com.talvonia.net.FlightDataApi;
import com.talvonia.utility.method.DateHelper;
import com.talvonia.utility.method.SharedPreferencesHelper;
import com.talvonia.view.ticket.SearchCityActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * What the airport-status screen does: loads the airport's departures or arrivals of the day from
 * the flight-data server (extra "airport_code", else the located city, else PEK; extra "date"
 * yyyy-MM-dd, else today), switches between the two lists, picks another airport through
 * SearchCityActivity, and opens a tapped flight's detail (Search_Dyna_Detail).
 */
class AirportDynamicController {

	static final int REQUEST_AIRPORT = 1;

	private final AirportDynamicActivity activity;
	private final AirportDynamicLoader loader;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private String airportCode = "PEK";
	private String date;
	private boolean departing = true;
	private List<FlightInfo> flights = new ArrayList<FlightInfo>();
	private volatile boolean released;
	private int loadGeneration;

	AirportDynamicController(AirportDynamicActivity activity, AirportDynamicLoader loader) {
		this.activity = activity;
		this.loader = loader;
		loader.departures.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				departing = true;
				load();
			}
		});
		loader.arrivals.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				departing = false;
				load();
			}
		});
		loader.changeAirport.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent pick = new Intent(AirportDynamicController.this.activity, SearchCityActivity.class);
				pick.putExtra("type", 0);
				pick.putExtra("sc", airportCode);
				AirportDynamicController.this.activity.startActivityForResult(pick, REQUEST_AIRPORT);
			}
		});
		loader.list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent detail = new Intent(AirportDynamicController.this.activity, Search_Dyna_Detail.class);
				detail.putExtra("SearchFlightDetail", flights.get(position));
				AirportDynamicController.this.activity.startActivity(detail);
			}
		});
	}

	void handleIntent(Intent intent) {
		String code = intent.getStringExtra("airport_code");
		if (TextUtils.isEmpty(code)) {
			Airport located = SharedPreferencesHelper.getPosFlight(activity);
			code = located == null ? "" : located.getCityCode();
		}
		if (!TextUtils.isEmpty(code)) {
			airportCode = code;
		}
		date = intent.getStringExtra("date");
		if (TextUtils.isEmpty(date)) {
			date = DateHelper.getTodayWithDash();
		}
		load();
	}

	void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_AIRPORT && resultCode == Activity.RESULT_OK && data != null
				&& !TextUtils.isEmpty(data.getStringExtra("sc"))) {
			airportCode = data.getStringExtra("sc");
			load();
		}
	}

	void release() {
		released = true;
		handler.removeCallbacksAndMessages(null);
	}

	/** Fetches the shown list on its own thread and shows it on the main thread. */
	private void load() {
		final String code = airportCode;
		final boolean dep = departing;
		final int generation = ++loadGeneration;
		new Thread(new Runnable() {
			public void run() {
				String name = code, counts;
				DynamicSearchResult result;
				try {
					org.json.JSONObject json = FlightDataApi.getAirportDynamic(code, date, dep);
					result = new DynamicSearchResult(json);
					name = json.optString("airportName", code);
					counts = json.optString("summary");
				} catch (IOException e) {
					result = null;
					counts = e.getMessage();
				}
				final DynamicSearchResult shown = result;
				final String airportName = name, summary = counts;
				handler.post(new Runnable() {
					public void run() {
						if (released || generation != loadGeneration) {
							return;
						}
						if (shown == null) {
							loader.showFailure(summary);
							return;
						}
						flights = shown.getDynamicFlights();
						loader.show(airportName, summary, flights, dep);
					}
				});
			}
		}).start();
	}
}
