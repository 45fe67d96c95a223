package com.talvonia.utility.method;

import android.content.Context;

/**
 * The signed-in user, kept in the user_profile preferences.
 */
public class UserUtils {

	public static void clearUser(Context context) {
		context.getSharedPreferences("user_profile", Context.MODE_PRIVATE).edit().clear().apply();
	}
}
