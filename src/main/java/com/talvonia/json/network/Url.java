package com.talvonia.json.network;

import android.content.Context;

import com.talvonia.net.FlightDataApi;

import java.util.Map;

/**
 * Request URLs of the configured actions. A server in hb_config that is not a full http(s) URL is a
 * path on the flight-data server, whose address is the one setting FlightDataApi.baseUrl.
 */
public class Url {

	public static String assemblePostUrl(Context context, String server, String path) {
		return (server.startsWith("http") ? server : FlightDataApi.baseUrl + server) + path;
	}

	/** The post URL with the parameters, UTF-8 URL-encoded, as its query. */
	public static String assembleGetUrl(Context context, String server, String path, StringMap query) {
		StringBuilder url = new StringBuilder(assemblePostUrl(context, server, path));
		char separator = url.indexOf("?") < 0 ? '?' : '&';
		for (Map.Entry<String, String> kv : query.entrySet()) {
			url.append(separator).append(FlightDataApi.enc(kv.getKey())).append('=').append(FlightDataApi.enc(kv.getValue()));
			separator = '&';
		}
		return url.toString();
	}
}
