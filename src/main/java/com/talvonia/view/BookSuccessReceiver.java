/*
 * Reloads the detail page when the pay-success broadcast arrives. It loads the saved URL again
 * with the activity's header map, so the login header is sent too.
 */
package com.talvonia.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class BookSuccessReceiver extends BroadcastReceiver {
	final OthersOrderDetailWebActivity activity;

	public BookSuccessReceiver(OthersOrderDetailWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.webView.loadUrl(activity.mDetailUrl, activity.mHeaderMap);
	}

}
