package com.talvonia.net;

import android.content.Context;

import com.talvonia.utility.method.AppUtils;
import com.talvonia.utility.method.UserUtils;

import java.util.Map;

/**
 * URLs of the flight-data server's pages.
 */
public class UrlBuilder {

	/**
	 * The server's page by its number (203: binding the user's Sina Weibo account) for the signed-in
	 * user, with the extra parameters (may be null).
	 */
	public static String buildUrl(Context context, int page, Map<String, String> params) {
		StringBuilder url = new StringBuilder(FlightDataApi.baseUrl).append("account/page?id=").append(page)
				.append("&user=").append(FlightDataApi.enc(UserUtils.getUser(context).getAuthcode()));
		if (params != null) {
			for (Map.Entry<String, String> param : params.entrySet()) {
				url.append('&').append(FlightDataApi.enc(param.getKey())).append('=').append(FlightDataApi.enc(param.getValue()));
			}
		}
		return url.toString();
	}

	/** "name=value&" (the value URL-encoded; null as ""), for a query that is cut of its last "&" when done. */
	public static String param(String name, String value) {
		return name + "=" + FlightDataApi.enc(value) + "&";
	}

	/** The app's id of the device (the user id the device has before anyone signs in). */
	public static String getUid(Context context) {
		return AppUtils.getDefaultUserId(context);
	}

	/** The device's own id. */
	public static String getImei(Context context) {
		return AppUtils.getDeviceId();
	}

	/** The platform the app runs on. */
	public static String getPlatform(Context context) {
		return "android";
	}

	/** The signed-in user's session (the auth code); "" when nobody is signed in. */
	public static String getSessionKey(Context context) {
		return UserUtils.getUser(context).getAuthcode();
	}

	public static String getAppVersion(Context context) {
		return AppUtils.getVersionName(context);
	}
}
