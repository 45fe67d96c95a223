package com.talvonia.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvonia.control.SafeAsyncTask;
import com.talvonia.httpdata.AirportExtendInfoDetail;
import com.talvonia.net.FlightDataApi;
import com.talvonia.view.base.PageIdActivity;

/**
 * An airport's page, opened from the punctuality analysis and the flight-status detail: the airport's
 * name and code (extras INTENT_EXTRA_AIRPORTNAME, INTENT_EXTRA_AIRPORTCODE), whether the flight leaves
 * or lands there (INTENT_EXTRA_TYPE "launch"/"landing"), its terminal (INTENT_EXTRA_TERMINALCODE) and
 * the boarding gate (boardingGate) when the detail gives them, the search for a flight to pick someone up
 * from (AirportPracticalPickupFlyNoSearch, given the airport) and, when the server offers one here,
 * the pickup screen for sale (BuyPickingupScreenActivity, given the offer and the airport).
 */
public class AirportPracticalActivity extends PageIdActivity {

	public static final String INTENT_EXTRA_AIRPORTNAME = "com.talvonia.view.AirportPracticalActivity.INTENT_EXTRA_AIRPORTNAME";
	public static final String INTENT_EXTRA_AIRPORTCODE = "com.talvonia.view.AirportPracticalActivity.INTENT_EXTRA_AIRPORTCODE";
	public static final String INTENT_EXTRA_TERMINALCODE = "com.talvonia.view.AirportPracticalActivity.INTENT_EXTRA_TERMINALCODE";
	public static final String INTENT_EXTRA_TYPE = "com.talvonia.view.AirportPracticalActivity.INTENT_EXTRA_TYPE";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final String name = getIntent().getStringExtra(INTENT_EXTRA_AIRPORTNAME);
		final String code = getIntent().getStringExtra(INTENT_EXTRA_AIRPORTCODE);
		LinearLayout page = new LinearLayout(this);
		page.setOrientation(LinearLayout.VERTICAL);
		TextView text = new TextView(this);
		text.setTextSize(18);
		text.setPadding(24, 24, 24, 24);
		String type = getIntent().getStringExtra(INTENT_EXTRA_TYPE), terminal = getIntent().getStringExtra(INTENT_EXTRA_TERMINALCODE);
		text.setText(name + " (" + code + ")" + ("launch".equals(type) ? "\n出发机场" : "landing".equals(type) ? "\n到达机场" : "")
				+ (TextUtils.isEmpty(terminal) ? "" : "\n航站楼：" + terminal)
				+ (getIntent().hasExtra("boardingGate") ? "\n登机口：" + getIntent().getStringExtra("boardingGate") : ""));
		page.addView(text);
		Button pickupFlights = new Button(this);
		pickupFlights.setId(R.id.airport_pickup_flights);
		pickupFlights.setText("接机航班查询");
		pickupFlights.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(AirportPracticalActivity.this, AirportPracticalPickupFlyNoSearch.class).putExtras(getIntent()));
			}
		});
		page.addView(pickupFlights);
		final Button pickupScreen = new Button(this);
		pickupScreen.setId(R.id.airport_pickup_screen);
		pickupScreen.setText("接机大屏幕");
		pickupScreen.setVisibility(View.GONE);
		page.addView(pickupScreen);
		setContentView(page);
		new SafeAsyncTask<Void, Void, AirportExtendInfoDetail>(this) {
			@Override
			protected AirportExtendInfoDetail doInBackground(Void... params) {
				return FlightDataApi.getAirportExtendInfo(AirportPracticalActivity.this, code);
			}

			@Override
			protected void onPostExecute(final AirportExtendInfoDetail offer) {
				super.onPostExecute(offer);
				pickupScreen.setVisibility(offer == null ? View.GONE : View.VISIBLE);
				pickupScreen.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						startActivity(new Intent(AirportPracticalActivity.this, BuyPickingupScreenActivity.class)
								.putExtra("extend_data", offer).putExtra("airport_code", code).putExtra(INTENT_EXTRA_AIRPORTNAME, name));
					}
				});
			}
		}.safeExecute();
	}
}
