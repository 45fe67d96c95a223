package com.talvonia.utility.method;

import android.content.Context;

/**
 * The signed-in user, kept in the user_profile preferences.
 */
public class UserUtils {

	public static void clearUser(Context context) {
		context.getSharedPreferences("user_profile", Context.MODE_PRIVATE).edit().clear().apply();
	}

	/** The signed-in user's id (user_profile "userid"), "" when nobody is signed in. */
	public static String getUserId(Context context) {
		return context.getSharedPreferences("user_profile", Context.MODE_PRIVATE).getString("userid", "");
	}
}
