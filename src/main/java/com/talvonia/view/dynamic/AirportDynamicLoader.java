package com.talvonia.view.dynamic;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.talvonia.httpdata.FlightInfo;
import com.talvonia.view.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The views of the airport-status screen (AirportDynamicActivity): the airport's name, the counts
 * line, the departures/arrivals switch, the "other airport" button and the list of flights, one row
 * each ("CA1501 08:00 北京-上海 计划 正常").
 */
class AirportDynamicLoader {

	final AirportDynamicActivity activity;
	TextView title;
	TextView summary;
	Button departures;
	Button arrivals;
	Button changeAirport;
	ListView list;
	private ArrayAdapter<String> rows;

	AirportDynamicLoader(AirportDynamicActivity activity) {
		this.activity = activity;
	}

	void init() {
		title = (TextView) activity.findViewById(R.id.airport_dynamic_title);
		summary = (TextView) activity.findViewById(R.id.airport_dynamic_summary);
		departures = (Button) activity.findViewById(R.id.airport_dynamic_departures);
		arrivals = (Button) activity.findViewById(R.id.airport_dynamic_arrivals);
		changeAirport = (Button) activity.findViewById(R.id.airport_dynamic_change);
		list = (ListView) activity.findViewById(R.id.airport_dynamic_list);
		rows = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, new ArrayList<String>());
		list.setAdapter(rows);
	}

	/** Shows the airport, its counts and its flights; marks which of the two lists is shown. */
	void show(String airportName, String counts, List<FlightInfo> flights, boolean departing) {
		title.setText(airportName);
		summary.setText(counts);
		departures.setEnabled(!departing);
		arrivals.setEnabled(departing);
		rows.clear();
		for (FlightInfo f : flights) {
			rows.add(f.getFlightNum() + " " + (departing ? f.getDepTimePlan() : f.getArrTimePlan()) + " "
					+ f.getDepAirport().getCityName() + "-" + f.getArrAirport().getCityName() + " " + f.getFlightState() + " "
					+ f.getSts());
		}
		rows.notifyDataSetChanged();
		list.setVisibility(View.VISIBLE);
	}

	/** A line in place of the counts when the airport's flights could not be loaded. */
	void showFailure(String message) {
		summary.setText(message);
		rows.clear();
		rows.notifyDataSetChanged();
	}
}
