/*
 * Opens a follow-up screen when the alternate-airport header built by Search_Dyna_ZDRateAnalysis
 * is tapped, and that activity attaches this listener only when the airport's flag is "1". A
 * non-empty airport URL takes priority and is handed to TrainDownLoadActivity with flag 1.
 * Otherwise AirportPracticalActivity is started with the airport's name and code plus fixed
 * extras.
 */
package com.talvonia.view.dynamic;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.talvonia.httpdata.PlaneZDRateAnalysis.AirportData;
import com.talvonia.train.TrainDownLoadActivity;
import com.talvonia.view.AirportPracticalActivity;

class AlternateAirportClickListener implements
		android.view.View.OnClickListener {
	private final AirportData airportData;

	final Search_Dyna_ZDRateAnalysis activity;

	AlternateAirportClickListener(Search_Dyna_ZDRateAnalysis activity,
			AirportData airport) {
		this.activity = activity;
		this.airportData = airport;
	}

	public void onClick(View view) {
			// TextUtils.isEmpty counts both null and "" as no URL, so either case falls through to
			// the airport screen.
			if (!TextUtils.isEmpty(airportData.getUrl())) {
				Intent intent = new Intent(activity, TrainDownLoadActivity.class);
				intent.putExtra("TrainDownLoadActivity_Flag", 1);
				intent.putExtra("TrainDownLoadActivity_Url",
						airportData.getUrl());

				activity.startActivity(intent);
			} else {
				Intent intent = new Intent(activity, AirportPracticalActivity.class);
				intent.putExtra("com.talvonia.view.AirportPracticalActivity.INTENT_EXTRA_AIRPORTNAME",
						airportData.getAirportName());
				intent.putExtra("com.talvonia.view.AirportPracticalActivity.INTENT_EXTRA_AIRPORTCODE",
						airportData.getAirportCode());
				// The type extra is "unknow" here, while the arrival and departure listeners send
				// "landing" and "launch". The from and is-from-main extras are the same in all
				// three listeners.
				intent.putExtra("com.talvonia.view.AirportPracticalActivity.INTENT_EXTRA_TYPE", "unknow");
				intent.putExtra("com.talvonia.view.AirportPracticalActivity.INTENT_EXTRA_FROM", "ontime");
				intent.putExtra("com.talvonia.view.AirportPracticalActivity.INTENT_EXTRA_ISFROMMAIN", "4");
				activity.startActivity(intent);
			}
	}
}
