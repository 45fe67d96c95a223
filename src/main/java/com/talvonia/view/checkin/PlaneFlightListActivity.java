package com.talvonia.view.checkin;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.talvonia.utility.checkin.CheckinFetcher;
import com.talvonia.utility.checkin.PageNotifyListener;
import com.talvonia.view.base.CheckinBaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The passenger's flights that the pass-code step found (flightArray of the saved reply): the one
 * tapped is checked in, through the seat choice (CheckinFetcher.fetch). It closes when the check-in ends.
 */
public class PlaneFlightListActivity extends CheckinBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ListView list = new ListView(this);
		setContentView(list);
		List<String> rows = new ArrayList<String>();
		Map<String, Object> response = mCheckinConfigManager.getResponse();
		Object flights = response == null ? null : response.get("flightArray");
		if (flights instanceof List) {
			for (Object item : (List<?>) flights) {
				Map<?, ?> flight = (Map<?, ?>) item;
				rows.add(flight.get("flightNo") + "  " + flight.get("date") + "  " + flight.get("dep") + "-" + flight.get("arr")
						+ "  " + flight.get("passenger"));
			}
		}
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				mCheckinConfigManager.setSelectedFlight(position);
				new CheckinFetcher(PlaneFlightListActivity.this, new Handler()).fetch();
			}
		});
	}

	@Override
	public PageNotifyListener generatePageNotifyListener() {
		return new PageNotifyListener() {
			public void onNotify(int type, Bundle data) {
				finish();
			}
		};
	}
}
