package com.talvonia.utility.method;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;

import com.talvonia.httpdata.User;

/**
 * The signed-in user, kept in the user_profile preferences; the hotel module reads the same file
 * (authcode, name, phone, puserid), so saving and clearing the user signs it in and out there too.
 */
public class UserUtils {

	public static void clearUser(Context context) {
		context.getSharedPreferences("user_profile", Context.MODE_PRIVATE).edit().clear().apply();
	}

	/** Stores the user that signed in or registered. */
	public static void saveUser(Context context, User user) {
		context.getSharedPreferences("user_profile", Context.MODE_PRIVATE).edit().putString("userid", user.getUserId())
				.putString("phone", user.getPhone()).putString("password", user.getPassword())
				.putString("authcode", user.getAuthcode()).putString("name", user.getName())
				.putString("puserid", user.getPuserid()).putString("bindcardstate", user.getBindCardState()).commit();
	}

	/**
	 * The signed-in user as stored in user_profile (userid, phone, password, authcode, name, puserid, bindcardstate); never null: an empty
	 * User when nobody is signed in.
	 */
	public static User getUser(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("user_profile", Context.MODE_PRIVATE);
		User user = new User();
		user.setUserId(prefs.getString("userid", ""));
		user.setPhone(prefs.getString("phone", ""));
		user.setPassword(prefs.getString("password", ""));
		user.setAuthcode(prefs.getString("authcode", ""));
		user.setName(prefs.getString("name", ""));
		user.setPuserid(prefs.getString("puserid", ""));
		user.setBindCardState(prefs.getString("bindcardstate", ""));
		return user;
	}

	/** The signed-in user's id (user_profile "userid"), "" when nobody is signed in. */
	public static String getUserId(Context context) {
		return context.getSharedPreferences("user_profile", Context.MODE_PRIVATE).getString("userid", "");
	}

	/** Puts the text (an invitation's words) on the clipboard and shows it, for the user to paste where the invitation goes. */
	public static void copyToClipboard(Context context, String text) {
		((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("invite", text));
		AppUtils.showToast(text, context);
	}

	/** A screen is done with the user: nothing is held for it (getUser reads the preferences each time). */
	public static void release(Context context) {
	}
}
