package com.talvonia.view.dynamic;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvonia.httpdata.FlightInfo;
import com.talvonia.httpdata.ReplaceFlightData;
import com.talvonia.view.base.PageIdActivity;

/**
 * The alternate flights for a flight: the route (extra "flightgoback") over one row per flight of
 * "flightreplace"; with "isNo", a note that there are none on "flightdate".
 */
public class Search_Dyna_Replace extends PageIdActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout body = new LinearLayout(this);
		body.setOrientation(LinearLayout.VERTICAL);
		TextView title = new TextView(this);
		title.setTextSize(18);
		title.setText(getIntent().getStringExtra("flightgoback"));
		body.addView(title);
		ReplaceFlightData data = (ReplaceFlightData) getIntent().getSerializableExtra("flightreplace");
		if (getIntent().getBooleanExtra("isNo", false) || data == null || data.getFlights().isEmpty()) {
			TextView none = new TextView(this);
			none.setText(getIntent().getStringExtra("flightdate") + " 没有备选航班");
			body.addView(none);
		} else {
			for (FlightInfo flight : data.getFlights()) {
				TextView row = new TextView(this);
				row.setPadding(0, 12, 0, 12);
				row.setText(flight.getFlightNum() + "  " + flight.getDepplan() + " - " + flight.getArrplan() + "  " + flight.getFlightState());
				body.addView(row);
			}
		}
		setContentView(body);
	}
}
