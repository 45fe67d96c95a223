package com.talvonia.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.talvonia.httpdata.BaseData;
import com.talvonia.utility.ImageLoaderFactory;
import com.talvonia.utility.method.AppUtils;
import com.talvonia.utility.method.UserUtils;

import org.json.JSONObject;

import java.io.IOException;

/**
 * The boarding-pass and online check-in calls of the flight-data server (FlightDataApi.baseUrl):
 * the passes of the user (or, signed out, of the device), the check-in configuration of a pass, an airline's configuration, the steps of a check-in in a
 * session (get_flights, checkin, reserve, cancel), the session's pass-code picture, seat
 * reservations and the check-in reports.
 */
public class CheckinService {

	/**
	 * A boarding-pass call ("boarding/list", ".../detail", ...) for the signed-in user, else for this
	 * device, with the given name/value pairs.
	 */
	public static JSONObject boarding(Context context, String endpoint, String... namesAndValues) throws IOException {
		Uri.Builder path = Uri.parse("boarding/" + endpoint).buildUpon().appendQueryParameter("auth", UserUtils.getUser(context).getAuthcode())
				.appendQueryParameter("device", AppUtils.getDeviceId());
		for (int i = 0; i + 1 < namesAndValues.length; i += 2)
			path.appendQueryParameter(namesAndValues[i], namesAndValues[i + 1] == null ? "" : namesAndValues[i + 1]);
		return FlightDataApi.request(path.build().toString(), null);
	}

	/** Asks the server to check the passenger in by its service; code 1 when it took the request. */
	public static BaseData requestCheckin(Context context, String name, String phone, String userId, String cardNo) {
		return FlightDataApi.status("checkin/apply?name=" + FlightDataApi.enc(name) + "&phone=" + FlightDataApi.enc(phone) + "&user="
				+ FlightDataApi.enc(userId) + "&card=" + FlightDataApi.enc(cardNo));
	}

	/** The check-in configuration for the boarding pass of the key: the airline and the steps' fields. */
	public static JSONObject getCheckinConfig(String key) throws IOException {
		return FlightDataApi.request("checkin/config?key=" + FlightDataApi.enc(key), null);
	}

	/** The airline's check-in configuration. */
	public static JSONObject getAirlineConfig(String airlineCode) throws IOException {
		return FlightDataApi.request("checkin/airline?code=" + FlightDataApi.enc(airlineCode), null);
	}

	/** Whether the airline takes seat reservations before check-in opens. */
	public static JSONObject getReservedSeat(String airlineCode) throws IOException {
		return FlightDataApi.request("checkin/reservedseat?airline=" + FlightDataApi.enc(airlineCode), null);
	}

	/** One step of a check-in (get_flights, checkin, reserve, cancel) with its inputs, in the session. */
	public static JSONObject request(String step, String session, JSONObject query) throws IOException {
		return FlightDataApi.request("checkin/" + FlightDataApi.enc(step) + "?session=" + FlightDataApi.enc(session), query.toString());
	}

	/** A new pass-code picture for the session; null when it can't be had. */
	public static Bitmap getPasscodeImage(String session) {
		return ImageLoaderFactory.LoaderManager.download(FlightDataApi.baseUrl + "checkin/passcode?session=" + FlightDataApi.enc(session));
	}

	/** Sends a check-in report (JSON text); false when the server could not be reached or refused it. */
	public static boolean report(String content) {
		return FlightDataApi.status("checkin/report", content).getCode() == 1;
	}
}
