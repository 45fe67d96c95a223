package com.talvonia.utility.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps whether the login has timed out.
 */
public class LoginStateManager {

	private static LoginStateManager instance;
	private final SharedPreferences prefs;

	private LoginStateManager(Context context) {
		prefs = context.getApplicationContext().getSharedPreferences("login_state", Context.MODE_PRIVATE);
	}

	public static synchronized LoginStateManager getInstance(Context context) {
		if (instance == null) {
			instance = new LoginStateManager(context);
		}
		return instance;
	}

	public void setLoginTimeout(boolean timeout) {
		prefs.edit().putBoolean("login_timeout", timeout).apply();
	}
}
