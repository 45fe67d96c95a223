package com.talvonia.utility.method;

import android.content.Context;
import android.content.SharedPreferences;

import com.talvonia.httpdata.User;

/**
 * The signed-in user, kept in the user_profile preferences.
 */
public class UserUtils {

	public static void clearUser(Context context) {
		context.getSharedPreferences("user_profile", Context.MODE_PRIVATE).edit().clear().apply();
	}

	/**
	 * The signed-in user as stored in user_profile (userid, phone, password, authcode); never null: an empty
	 * User when nobody is signed in.
	 */
	public static User getUser(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("user_profile", Context.MODE_PRIVATE);
		User user = new User();
		user.setUserId(prefs.getString("userid", ""));
		user.setPhone(prefs.getString("phone", ""));
		user.setPassword(prefs.getString("password", ""));
		user.setAuthcode(prefs.getString("authcode", ""));
		return user;
	}

	/** The signed-in user's id (user_profile "userid"), "" when nobody is signed in. */
	public static String getUserId(Context context) {
		return context.getSharedPreferences("user_profile", Context.MODE_PRIVATE).getString("userid", "");
	}
}
