package com.talvonia.utility;

import android.content.Context;
import android.text.TextUtils;

import com.talvonia.database.FavoriteDatabase;
import com.talvonia.httpdata.elucidate.FavoriteList;

import java.util.List;

/**
 * Recent ticket searches and favourites, kept in FavoriteDatabase. An entry's label tells which
 * it is: LABEL_RECENT ("0") for a recent search, LABEL_FAVORITE ("1") for a favourite. Its id is
 * the route key, so searching the same route and dates again updates the entry instead of adding
 * one.
 */
public class FavoriteHistoryManager {

	public static final String LABEL_RECENT = "0";
	public static final String LABEL_FAVORITE = "1";
	/** Recent searches kept; older ones are dropped. */
	public static final int MAX_RECENT = 10;

	/** Key of a one-way (returnDate "") or round trip: "PEK|SHA|2024-05-01|2024-05-05". */
	public static String buildRouteKey(String depCode, String arrCode, String date, String returnDate) {
		return depCode + "|" + arrCode + "|" + date + "|" + (returnDate == null ? "" : returnDate);
	}

	/** Key of a multi-trip search: the legs "dep|arr|date" joined by ";". */
	public static String buildMultiRouteKey(String[] depCodes, String[] arrCodes, String[] dates) {
		StringBuilder key = new StringBuilder();
		for (int i = 0; i < depCodes.length; i++) {
			if (i > 0) {
				key.append(';');
			}
			key.append(depCodes[i]).append('|').append(i < arrCodes.length ? arrCodes[i] : "").append('|')
					.append(i < dates.length ? dates[i] : "");
		}
		return key.toString();
	}

	/** One leg; null when either code is missing. */
	public static FavoriteList.Trip createTrip(String depCode, String depName, String depExtend, String depAlias,
			String arrCode, String arrName, String arrExtend, String arrAlias, String date, String returnDate) {
		if (TextUtils.isEmpty(depCode) || TextUtils.isEmpty(arrCode)) {
			return null;
		}
		FavoriteList.Trip trip = new FavoriteList.Trip();
		trip.setDep(depCode);
		trip.setDepname(nonNull(depName));
		trip.setDepnameextendinfo(nonNull(depExtend));
		trip.setDepaliasname(nonNull(depAlias));
		trip.setArr(arrCode);
		trip.setArrname(nonNull(arrName));
		trip.setArrnameextendinfo(nonNull(arrExtend));
		trip.setArraliasname(nonNull(arrAlias));
		trip.setDate(nonNull(date));
		trip.setRdate(nonNull(returnDate));
		return trip;
	}

	/**
	 * A recent search of the given type (OW, RT or MP), cabin key and passengers, stamped now; null
	 * without a key or legs.
	 */
	public static FavoriteList.FavoriteHistory createHistory(String key, String type, String cabin, String pass,
			List<FavoriteList.Trip> trips) {
		if (TextUtils.isEmpty(key) || trips == null || trips.isEmpty()) {
			return null;
		}
		FavoriteList.FavoriteHistory history = new FavoriteList.FavoriteHistory();
		history.setId(key);
		history.setType(nonNull(type));
		history.setCabin(nonNull(cabin));
		history.setPass(nonNull(pass));
		history.setLabel(LABEL_RECENT);
		history.setTimestamp(System.currentTimeMillis());
		history.setTrips(trips);
		return history;
	}

	/**
	 * Stores the entry. With labelChanged false (a new search) an entry already stored under the
	 * same key keeps its label, so a favourite searched again stays a favourite; with true (the
	 * user moved it between recent and favourites) the entry's own label is kept.
	 */
	public static void saveHistory(Context context, FavoriteList.FavoriteHistory history, boolean labelChanged) {
		FavoriteDatabase database = FavoriteDatabase.getInstance(context);
		if (!labelChanged) {
			FavoriteList.FavoriteHistory stored = database.find(history.getId());
			if (stored != null) {
				history.setLabel(stored.getLabel());
				if (TextUtils.isEmpty(history.getPid())) {
					history.setPid(stored.getPid());
				}
			}
		}
		database.save(history);
		List<FavoriteList.FavoriteHistory> recent = database.queryByLabel(LABEL_RECENT, true);
		for (int i = MAX_RECENT; i < recent.size(); i++) {
			database.delete(recent.get(i).getId());
		}
	}

	/** Favourites, newest first. */
	public static List<FavoriteList.FavoriteHistory> loadFavorites(Context context) {
		return FavoriteDatabase.getInstance(context).queryByLabel(LABEL_RECENT, false);
	}

	/** Recent searches, newest first. */
	public static List<FavoriteList.FavoriteHistory> loadHistories(Context context) {
		return FavoriteDatabase.getInstance(context).queryByLabel(LABEL_RECENT, true);
	}

	public static void removeHistory(Context context, FavoriteList.FavoriteHistory history) {
		FavoriteDatabase.getInstance(context).delete(history.getId());
	}

	/** Removes every entry with this label: all recent searches ("0") or all favourites ("1"). */
	public static void clearHistories(Context context, String label) {
		FavoriteDatabase.getInstance(context).deleteByLabel(label);
	}

	private static String nonNull(String text) {
		return text == null ? "" : text;
	}
}
