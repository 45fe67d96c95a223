package com.talvonia.view;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.talvonia.utility.method.AppUtils;

/**
 * Shows a flight-status message (number, state, planned departure and arrival as shown) and, on
 * send, opens the SMS editor with it.
 */
class SendDialog {
	private final String text;
	private final Context context;

	SendDialog(String takeoff, String landing, FlightDetailInfo flight, Context context) {
		this.text = flight.getFlightNumber() + " " + flight.getStartAirport() + "-" + flight.getEndAirport() + " " + flight.getStatus()
				+ " " + takeoff + "-" + landing;
		this.context = context;
	}

	void show() {
		new AlertDialog.Builder(context).setMessage(text).setPositiveButton(R.string.result_sms, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				try {
					context.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:")).putExtra("sms_body", text));
				} catch (ActivityNotFoundException e) {
					AppUtils.showToast(text, context);
				}
			}
		}).setNegativeButton(android.R.string.cancel, null).show();
	}
}
