package com.talvonia.view;

import android.os.Bundle;
import android.widget.TextView;

import com.talvonia.view.base.PageIdActivity;

/**
 * An airport's page, opened from the punctuality analysis: the airport's name and code (extras
 * INTENT_EXTRA_AIRPORTNAME, INTENT_EXTRA_AIRPORTCODE).
 */
public class AirportPracticalActivity extends PageIdActivity {

	public static final String INTENT_EXTRA_AIRPORTNAME = "com.talvonia.view.AirportPracticalActivity.INTENT_EXTRA_AIRPORTNAME";
	public static final String INTENT_EXTRA_AIRPORTCODE = "com.talvonia.view.AirportPracticalActivity.INTENT_EXTRA_AIRPORTCODE";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setTextSize(18);
		text.setPadding(24, 24, 24, 24);
		text.setText(getIntent().getStringExtra(INTENT_EXTRA_AIRPORTNAME) + " (" + getIntent().getStringExtra(INTENT_EXTRA_AIRPORTCODE) + ")");
		setContentView(text);
	}
}
