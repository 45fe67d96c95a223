package com.talvonia.view.ticket;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.talvonia.view.ActivityCallback;
import com.talvonia.view.FlightSearchResult;
import com.talvonia.view.R;
import com.talvonia.view.ResultDetail;
import com.talvonia.view.RequestSender;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Opens one flight from a launch link (flightNum, depAirportCode, arrAirportCode, flightDate
 * yyyy-MM-dd, depAirportName, arrAirportName): finds it among the route's flights of that day,
 * asks its detail and shows it in ResultDetail; says so when the flight is not flown that day.
 */
public class TicketDetailActivity extends Activity implements ActivityCallback {

	private TextView statusText;
	private String date;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		statusText = new TextView(this);
		statusText.setPadding(24, 24, 24, 24);
		setContentView(statusText);
		Intent intent = getIntent();
		date = ResultList.compact(intent.getStringExtra("flightDate"));
		statusText.setText(getString(R.string.flight_searching, intent.getStringExtra("flightNum")));
		HashMap para = new HashMap();
		para.put("scty", intent.getStringExtra("depAirportCode"));
		para.put("ecty", intent.getStringExtra("arrAirportCode"));
		para.put("fdate", date);
		RequestSender.send(20, para, this, this);
	}

	@Override
	public Context getContext() {
		return this;
	}

	@Override
	public void onResult(int requestId, Object result) {
		Intent intent = getIntent();
		if (requestId == 20) {
			String number = intent.getStringExtra("flightNum");
			FlightSearchResult flights = (FlightSearchResult) result;
			for (String[] flight : flights.getFlights()) {
				if (flight[FlightSearchResult.NUMBER].equalsIgnoreCase(number)) {
					HashMap para = new HashMap();
					para.put("para1", flights.getRequestKey());
					para.put("para2", flight[FlightSearchResult.NUMBER]);
					RequestSender.send(21, para, this, this);
					return;
				}
			}
			statusText.setText(getString(R.string.flight_not_found, number));
		} else if (requestId == 21) {
			Intent detail = new Intent(this, ResultDetail.class);
			detail.putExtra("info", (Serializable) result);
			detail.putExtra("s", intent.getStringExtra("depAirportCode"));
			detail.putExtra("e", intent.getStringExtra("arrAirportCode"));
			detail.putExtra("sn", intent.getStringExtra("depAirportName"));
			detail.putExtra("en", intent.getStringExtra("arrAirportName"));
			detail.putExtra("d", date);
			startActivity(detail);
			finish();
		}
	}

	@Override
	public void setMessage(String status) {
		statusText.setText(status);
	}
}
