package com.talvonia.view.camera;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.talvonia.httpdata.FlightInfo;

/**
 * Stand-in for the flight camera screen (taking a photo with the flight card over it needs the
 * device's camera): a plain screen that names the flight and the share target it was started for.
 * Started by the share style picker with the extras below.
 */
public class CameraActivity extends Activity {

	public static final String ReceiveShareData = CameraActivity.class.getSimpleName() + "_Share_Data";
	public static final String ReceiveFlightInfo = CameraActivity.class.getSimpleName() + "_FlightInfo";
	public static final String ReceiveShareType = CameraActivity.class.getSimpleName() + "_Share_Type";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FlightInfo flight = (FlightInfo) getIntent().getSerializableExtra(ReceiveFlightInfo);
		String shareType = getIntent().getStringExtra(ReceiveShareType);
		TextView text = new TextView(this);
		text.setText((flight == null ? "" : flight.getFlightNum()) + " " + (shareType == null ? "" : shareType));
		setContentView(text);
	}
}
