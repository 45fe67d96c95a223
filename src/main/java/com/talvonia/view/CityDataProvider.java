package com.talvonia.view;

import android.content.Context;
import android.content.SharedPreferences;

import com.talvonia.database.FlightManagerDatabaseHelper;
import com.talvonia.httpdata.CityInfo;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.Arrays;
import java.util.List;
import java.util.Vector;

/**
 * Data of the older screens: the cities of the city picker (from the app's city table: the hot
 * cities under "热门", then all by the first letter of their pinyin), the option lists of the ticket
 * search (res/values/old_screens.xml), the saved searches by type (20 tickets, 101 flight numbers,
 * 102 routes; newest first, each a label and two keys) and the practical tools loaded this run.
 * Each call returns new vectors, which the callers may change.
 */
class CityDataProvider {

	private static final int MAX_HISTORY = 20;
	static ToolsManager tools = new ToolsManager();

	/** Opens the city table once, so that the lists below are at hand. */
	static void loadData(Context context) {
		FlightManagerDatabaseHelper.getDatebaseHelper(context).getCityDataVersion();
	}

	static Vector<String> getCityNames(Context context) {
		return cities(context, 0, false);
	}

	static Vector<String> getCityCodes(Context context) {
		return cities(context, 1, false);
	}

	/** Each city's section: "热门" or a capital letter. */
	static Vector<String> getCityKeys(Context context) {
		return cities(context, 2, false);
	}

	/** Stop cities: every city, domestic and abroad, by letter. */
	static Vector<String> getStopCityNames(Context context) {
		return cities(context, 0, true);
	}

	static Vector<String> getStopCitySims(Context context) {
		return cities(context, 1, true);
	}

	static Vector<String> getStopCityKeys(Context context) {
		return cities(context, 2, true);
	}

	private static Vector<String> cities(Context context, int field, boolean stops) {
		FlightManagerDatabaseHelper db = FlightManagerDatabaseHelper.getDatebaseHelper(context);
		Vector<String> list = new Vector<String>();
		List<CityInfo> hot = stops ? new Vector<CityInfo>() : db.queryCities(false, true);
		List<CityInfo> all = db.queryCities(false, false);
		if (stops) {
			all.addAll(db.queryCities(true, false));
		}
		for (int i = 0; i < hot.size() + all.size(); i++) {
			CityInfo city = i < hot.size() ? hot.get(i) : all.get(i - hot.size());
			list.add(field == 0 ? city.getCityName() : field == 1 ? city.getCityCode() : i < hot.size() ? "热门" : city.getGroup());
		}
		return list;
	}

	/** Departure-time codes of the ticket search; "4" is any time. */
	static Vector<String> getTimeCodes(Context context) {
		return array(context, R.array.option_time_codes);
	}

	static Vector<String> getTimeNames(Context context) {
		return array(context, R.array.option_time_names);
	}

	/** Airline codes; "" is any airline. */
	static Vector<String> getCompanyCodes(Context context) {
		return array(context, R.array.option_company_codes);
	}

	static Vector<String> getCompanyNames(Context context) {
		return array(context, R.array.option_company_names);
	}

	/** Cabin-class codes; "0" is any class. */
	static Vector<String> getBenefitCodes(Context context) {
		return array(context, R.array.option_benefit_codes);
	}

	static Vector<String> getBenefitNames(Context context) {
		return array(context, R.array.option_benefit_names);
	}

	private static Vector<String> array(Context context, int id) {
		return new Vector<String>(Arrays.asList(context.getResources().getStringArray(id)));
	}

	/** The labels of the saved searches of the type, newest first. */
	static Vector<String> loadHistory(Context context, String type) {
		Vector<String> labels = new Vector<String>();
		JSONArray entries = history(context, type);
		for (int i = 0; i < entries.length(); i++) {
			labels.add(entries.optJSONArray(i).optString(0));
		}
		return labels;
	}

	/** The keys saved with the label: {key, key2}; null when there is no such entry. */
	static String[] getHistoryKeys(Context context, String type, String label) {
		JSONArray entries = history(context, type);
		for (int i = 0; i < entries.length(); i++) {
			if (entries.optJSONArray(i).optString(0).equals(label)) {
				return new String[] { entries.optJSONArray(i).optString(1), entries.optJSONArray(i).optString(2) };
			}
		}
		return null;
	}

	/** Saves a search as the newest of its type; an entry with the same label is replaced. */
	static void saveHistory(Context context, int type, String label, String key, String key2) {
		JSONArray entries = new JSONArray().put(new JSONArray().put(label).put(key).put(key2));
		JSONArray old = history(context, String.valueOf(type));
		for (int i = 0; i < old.length() && entries.length() < MAX_HISTORY; i++) {
			if (!old.optJSONArray(i).optString(0).equals(label)) {
				entries.put(old.optJSONArray(i));
			}
		}
		prefs(context).edit().putString(String.valueOf(type), entries.toString()).commit();
	}

	static void removeHistory(Context context, int type, String label) {
		JSONArray entries = new JSONArray();
		JSONArray old = history(context, String.valueOf(type));
		for (int i = 0; i < old.length(); i++) {
			if (!old.optJSONArray(i).optString(0).equals(label)) {
				entries.put(old.optJSONArray(i));
			}
		}
		prefs(context).edit().putString(String.valueOf(type), entries.toString()).commit();
	}

	private static JSONArray history(Context context, String type) {
		try {
			return new JSONArray(prefs(context).getString(type, "[]"));
		} catch (JSONException e) {
			return new JSONArray();
		}
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("search_history", Context.MODE_PRIVATE);
	}

	/** The practical tools loaded this run (none before request 16 is answered). */
	static ToolsManager getToolsManager(Context context) {
		return tools;
	}
}
