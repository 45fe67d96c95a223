package com.talvonia.utility.method;

import android.content.Context;

import com.talvonia.utility.data.CacheManager;

/**
 * Actions that several screens share.
 */
public class ActionUtils {

	/** After a logout nothing cached for the old user stays. */
	public static void onLogout(Context context) {
		CacheManager.getInstance(context).clear();
	}
}
