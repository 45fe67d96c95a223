package com.talvonia.view.ticket;

import android.os.Bundle;
import android.widget.TextView;

import com.talvonia.httpdata.PlaneType;
import com.talvonia.view.base.PageIdActivity;

/**
 * The cabin layout of a flight's aircraft (extra "Plane_Type"): flight, type and model, body and
 * the cabins it has.
 */
public class PlaneStructureActivity extends PageIdActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PlaneType plane = (PlaneType) getIntent().getSerializableExtra("Plane_Type");
		TextView text = new TextView(this);
		text.setTextSize(18);
		text.setPadding(24, 24, 24, 24);
		if (plane != null) {
			StringBuilder cabins = new StringBuilder();
			for (String cabin : plane.getCabins().split("/")) {
				cabins.append(cabin.equals("F") ? "头等舱 " : cabin.equals("C") ? "公务舱 " : cabin.equals("Y") ? "经济舱 " : cabin + " ");
			}
			text.setText(plane.getFlightNum() + "\n" + plane.getPlaneName() + " (" + plane.getPlaneType() + ") " + plane.getBody() + "\n" + cabins.toString().trim());
		}
		setContentView(text);
	}
}
