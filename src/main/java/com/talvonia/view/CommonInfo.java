package com.talvonia.view;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvonia.httpdata.BunkPrice;
import com.talvonia.httpdata.FlightPassenger;
import com.talvonia.view.base.PageIdActivity;

/**
 * The user's passengers (Settings' passengers row, operation type "manage"): each one's name and ID
 * number, from the extra INTENT_EXTRA_PASSENGER.
 */
public class CommonInfo extends PageIdActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_info);
		BunkPrice passengers = (BunkPrice) getIntent().getSerializableExtra(
				"com.talvonia.view.ManagePassengerView.INTENT_EXTRA_PASSENGER");
		LinearLayout list = (LinearLayout) findViewById(R.id.common_info_list);
		for (FlightPassenger passenger : passengers.getListPS()) {
			TextView row = (TextView) getLayoutInflater().inflate(R.layout.personal_row, list, false);
			row.setText(passenger.getName() + "  " + passenger.getIdcard());
			list.addView(row);
		}
		findViewById(R.id.common_info_empty).setVisibility(passengers.getListPS().isEmpty() ? View.VISIBLE : View.GONE);
	}
}
