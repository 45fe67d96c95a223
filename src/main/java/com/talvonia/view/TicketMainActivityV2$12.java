/*
 * On any broadcast it receives, this rebuilds the activity's cabin data and then reselects the
 * cabin for the current trip type. Selection runs second, so it works on the rebuilt data.
 */
package com.talvonia.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class TicketMainActivityV2$12 extends BroadcastReceiver {
	final TicketMainActivityV2 activity;

	TicketMainActivityV2$12(TicketMainActivityV2 paramTicketMainActivityV2) {
		this.activity = paramTicketMainActivityV2;
	}

	public void onReceive(Context paramContext, Intent paramIntent) {
		this.activity.initCabinData();
		this.activity.selectCabinByKey(this.activity.tripType);
	}
}
