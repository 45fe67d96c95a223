/*
 * Re-broadcasts a location failure: copies the sender string extra from the incoming intent onto a
 * new broadcast with ACTION_LOCATION_FAILED and sends it through the same context.
 */
package com.talvonia.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class LocationFailedReceiver extends BroadcastReceiver {
	public static final String INTENT_EXTRA_LOCATION_FAILED_SENDER = "com.talvonia.view.LocationFailedReceiver.INTENT_EXTRA_LOCATION_FAILED_SENDER";
	public static final String ACTION_LOCATION_FAILED = "com.talvonia.action.locating.fail";
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String sender = intent.getStringExtra(INTENT_EXTRA_LOCATION_FAILED_SENDER);
		Intent i = new Intent(ACTION_LOCATION_FAILED);
		i.putExtra(INTENT_EXTRA_LOCATION_FAILED_SENDER, sender);
		context.sendBroadcast(i);
	}

}
