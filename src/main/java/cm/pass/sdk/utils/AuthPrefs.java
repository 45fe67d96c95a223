package cm.pass.sdk.utils;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cm.pass.sdk.activity.AuthActivity;
import cm.pass.sdk.activity.OAuthActivity;

/** The choice between the sign-in ways: the device's own number (AuthActivity) or a number and SMS code (OAuthActivity). */
public class AuthPrefs {

	/** "-1" no network, "4" Wi-Fi, "3" a mobile network. */
	public static String getNetworkType(Context context) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return "-1";
		}
		return info.getType() == ConnectivityManager.TYPE_WIFI ? "4" : "3";
	}

	/** The SMS-code sign-in needs the network. */
	public static boolean canSwitchLogin(Context context) {
		return NetworkHelper.isNetworkAvailable(context);
	}

	/** Opens the SMS-code sign-in, showing desc (why) when there is one. */
	public static void switchToOtherLogin(Context context, String appId, String appKey, String desc) {
		context.startActivity(new Intent(context, OAuthActivity.class).putExtra("KEY_APPID", appId).putExtra("KEY_APPKEY", appKey)
				.putExtra("KEY_DESC", desc).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}

	/** Opens the sign-in with the device's own number in the session, signing in at once when loading. */
	public static void switchToOtherLoginWithSession(Context context, String appId, String appKey, boolean loading, String sessionId) {
		context.startActivity(new Intent(context, AuthActivity.class).putExtra("KEY_APPID", appId).putExtra("KEY_APPKEY", appKey)
				.putExtra("KEY_LOADING", loading).putExtra("key_sessionid", sessionId).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}

	/** Capability ids as sent: without surrounding blanks; "" for none. */
	public static String formatCapaids(String capaids) {
		return capaids == null ? "" : capaids.trim();
	}

	/** Status "1": the account is the device's own number, which the own-number sign-in can take. */
	public static boolean isValidStatus(String status) {
		return "1".equals(status);
	}
}
