/*
 * Reacts to each broadcast it is registered for by logging it and starting a background reload of
 * the Weibo profile into Settings.
 */
package com.talvonia.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talvonia.utility.method.LogUtil;

class WeiboInfoRefreshReceiver extends BroadcastReceiver {
	Settings settings;
	
	WeiboInfoRefreshReceiver(Settings settings) {
		this.settings= settings;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		LogUtil.debug("FlightManager_Settings", "weibo info refresh");
		(new RefreshWeiboInfoTask(settings)).safeExecute(null);
	}
}
