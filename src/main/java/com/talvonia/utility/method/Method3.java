package com.talvonia.utility.method;

import android.content.Context;

/**
 * Small app-state helpers kept in preferences.
 */
public class Method3 {

	/**
	 * Records the moment (SystemClock.elapsedRealtime) the user left the app, so a later start can
	 * tell how long it was away.
	 */
	public static void setWaitTime(Context context, long time) {
		context.getSharedPreferences("waittime", Context.MODE_PRIVATE).edit().putLong("time", time).commit();
	}
}
