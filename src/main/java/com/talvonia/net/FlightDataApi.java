package com.talvonia.net;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Requests to the flight-data server. Every request goes to {@link #baseUrl}, the one setting for
 * that server's address: it defaults to the app's host, and the start command and the tests point
 * it at the stand-in server on this machine (system property flightdata.url, or set the field).
 */
public class FlightDataApi {

	/** Base URL of the flight-data server, ending in "/". */
	public static String baseUrl = System.getProperty("flightdata.url", "http://api.talvonia.example/");

	/** Flights of a route on a day (date yyyyMMdd or yyyy-MM-dd); airline may be empty. */
	public static JSONObject searchFlights(String dep, String arr, String date, String airline) throws IOException {
		return request("flights?scty=" + enc(dep) + "&ecty=" + enc(arr) + "&fdate=" + enc(date) + "&fcom=" + enc(airline), null);
	}

	/** One flight of a search, by the search's key and the flight number. */
	public static JSONObject getFlightDetail(String key, String flightNo) throws IOException {
		return request("flight?key=" + enc(key) + "&no=" + enc(flightNo), null);
	}

	/** The lowest price of each day from a date on (yyyy-MM-dd). */
	public static JSONObject getDatePrices(String dep, String arr, String from, int days) throws IOException {
		return request("prices?dep=" + enc(dep) + "&arr=" + enc(arr) + "&from=" + enc(from) + "&days=" + days, null);
	}

	/** Sends the user's favourites (a JSON array) and returns the server's merged list. */
	public static JSONObject syncFavorites(String authcode, String favoritesJson) throws IOException {
		return request("favorites?user=" + enc(authcode), favoritesJson);
	}

	/** The home tab's data: mall ad and home ad. */
	public static JSONObject getHomeData(String authcode) throws IOException {
		return request("home?user=" + enc(authcode), null);
	}

	/**
	 * GET (body null) or POST (JSON body) to baseUrl + path; returns the JSON reply. A reply with an
	 * "error" member or a non-200 status throws IOException with the server's message.
	 */
	public static JSONObject request(String path, String body) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(baseUrl + path).openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(15000);
		try {
			if (body != null) {
				conn.setDoOutput(true);
				conn.setRequestMethod("POST");
				conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
				OutputStream out = conn.getOutputStream();
				out.write(body.getBytes("UTF-8"));
				out.close();
			}
			int status = conn.getResponseCode();
			InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; in != null && (n = in.read(buf)) > 0;) {
				bytes.write(buf, 0, n);
			}
			JSONObject json = new JSONObject(bytes.size() == 0 ? "{}" : bytes.toString("UTF-8"));
			if (status != 200 || json.has("error")) {
				throw new IOException(json.optString("error", "HTTP " + status));
			}
			return json;
		} catch (org.json.JSONException e) {
			throw new IOException("bad reply from " + path, e);
		} finally {
			conn.disconnect();
		}
	}

	private static String enc(String value) throws IOException {
		return value == null ? "" : URLEncoder.encode(value, "UTF-8");
	}
}
