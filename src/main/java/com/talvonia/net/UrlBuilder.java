package com.talvonia.net;

import android.content.Context;

import com.talvonia.utility.method.UserUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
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
				.append("&user=").append(enc(UserUtils.getUser(context).getAuthcode()));
		if (params != null) {
			for (Map.Entry<String, String> param : params.entrySet()) {
				url.append('&').append(enc(param.getKey())).append('=').append(enc(param.getValue()));
			}
		}
		return url.toString();
	}

	private static String enc(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
