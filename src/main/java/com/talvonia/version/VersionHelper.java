package com.talvonia.version;

import com.talvonia.database.FlightManagerDatabaseHelper;
import com.talvonia.view.FlightManagerApplication;

/**
 * Versions of the data the app holds.
 */
public class VersionHelper {

	/** The version of the city and airport data in the database (bundled or last downloaded). */
	public static String getLocalCityDataVersion() {
		return FlightManagerDatabaseHelper.getDatebaseHelper(FlightManagerApplication.getInstance())
				.getCityDataVersion();
	}
}
