package com.talvonia.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.talvonia.httpdata.CityInfo;
import com.talvonia.utility.method.Method;
import com.talvonia.view.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The app's database ("flightmanager.db"): the cities and airports the ticket search offers, and
 * the message and help-center entries counted for the unread badge. The city table is filled on
 * creation from res/raw/cities.csv and replaced by downloaded data in the same form:
 * a line "# version V", then "code,name,pinyin,initials,region,hot" rows, where region is 0 for
 * the mainland, 1 abroad and 2 for Hong Kong, Macao and Taiwan.
 */
public class FlightManagerDatabaseHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "flightmanager.db";
	private static final int DB_VERSION = 1;

	public static final int REGION_MAINLAND = 0;
	public static final int REGION_ABROAD = 1;
	public static final int REGION_GANG_AO_TAI = 2;

	private static final String CITY = "city";

	private static FlightManagerDatabaseHelper instance;
	private final Context context;

	public static synchronized FlightManagerDatabaseHelper getDatebaseHelper(Context context) {
		if (instance == null) {
			instance = new FlightManagerDatabaseHelper(context.getApplicationContext());
		}
		return instance;
	}

	private FlightManagerDatabaseHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + CITY + " (code TEXT PRIMARY KEY, name TEXT, pinyin TEXT, initials TEXT, "
				+ "region INTEGER, hot INTEGER)");
		db.execSQL("CREATE TABLE city_meta (version TEXT)");
		db.execSQL("CREATE TABLE message_center (id TEXT PRIMARY KEY, user_id TEXT, new_flag INTEGER DEFAULT 1)");
		db.execSQL("CREATE TABLE help_center (id TEXT PRIMARY KEY, type INTEGER, read_flag INTEGER DEFAULT 0)");
		try {
			importCities(db, Method.convertInputStreamToString(context.getResources().openRawResource(R.raw.cities)));
		} catch (IOException e) {
			throw new IllegalStateException("cannot read the bundled city data", e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** Replaces the city data with the given CSV text; false (and nothing changed) if it holds no city. */
	public synchronized boolean importCities(String csv) {
		SQLiteDatabase db = getWritableDatabase();
		db.beginTransaction();
		try {
			if (!importCities(db, csv)) {
				return false;
			}
			db.setTransactionSuccessful();
			return true;
		} finally {
			db.endTransaction();
		}
	}

	private static boolean importCities(SQLiteDatabase db, String csv) {
		String version = "";
		List<ContentValues> rows = new ArrayList<ContentValues>();
		for (String line : csv.split("\r?\n")) {
			line = line.trim();
			if (line.startsWith("# version")) {
				version = line.substring("# version".length()).trim();
				continue;
			}
			if (line.length() == 0 || line.startsWith("#")) {
				continue;
			}
			String[] parts = line.split(",");
			if (parts.length < 6 || parts[0].trim().length() == 0) {
				continue;
			}
			ContentValues values = new ContentValues();
			values.put("code", parts[0].trim().toUpperCase(Locale.US));
			values.put("name", parts[1].trim());
			values.put("pinyin", parts[2].trim().toLowerCase(Locale.US));
			values.put("initials", parts[3].trim().toLowerCase(Locale.US));
			values.put("region", Method.convertStringToInteger(parts[4]));
			values.put("hot", Method.convertStringToInteger(parts[5]));
			rows.add(values);
		}
		if (rows.isEmpty()) {
			return false;
		}
		db.delete(CITY, null, null);
		for (ContentValues values : rows) {
			db.insertWithOnConflict(CITY, null, values, SQLiteDatabase.CONFLICT_REPLACE);
		}
		db.delete("city_meta", null, null);
		ContentValues meta = new ContentValues();
		meta.put("version", version);
		db.insert("city_meta", null, meta);
		return true;
	}

	/** The version of the city data in use. */
	public synchronized String getCityDataVersion() {
		Cursor cursor = getReadableDatabase().rawQuery("SELECT version FROM city_meta", null);
		try {
			return cursor.moveToFirst() ? cursor.getString(0) : "";
		} finally {
			cursor.close();
		}
	}

	/** The name for this code, or null if the code is unknown. */
	public synchronized String getCityName(String code) {
		if (TextUtils.isEmpty(code)) {
			return null;
		}
		Cursor cursor = getReadableDatabase().rawQuery("SELECT name FROM " + CITY + " WHERE code = ?",
				new String[] { code.toUpperCase(Locale.US) });
		try {
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			cursor.close();
		}
	}

	private synchronized int getRegion(String code) {
		if (TextUtils.isEmpty(code)) {
			return -1;
		}
		Cursor cursor = getReadableDatabase().rawQuery("SELECT region FROM " + CITY + " WHERE code = ?",
				new String[] { code.toUpperCase(Locale.US) });
		try {
			return cursor.moveToFirst() ? cursor.getInt(0) : -1;
		} finally {
			cursor.close();
		}
	}

	/** True for a city outside the mainland, Hong Kong, Macao and Taiwan included. */
	public boolean isCityInternational(String code) {
		int region = getRegion(code);
		return region == REGION_ABROAD || region == REGION_GANG_AO_TAI;
	}

	/** True only for a city abroad (not Hong Kong, Macao or Taiwan). */
	public boolean isCityInternatioinalExceptGangAoTai(String code) {
		return getRegion(code) == REGION_ABROAD;
	}

	/** The cities of the domestic (mainland) or the international list, by pinyin. */
	public synchronized List<CityInfo> queryCities(boolean international, boolean hotOnly) {
		String where = (international ? "region <> ?" : "region = ?") + (hotOnly ? " AND hot = 1" : "");
		return queryCityRows(where, new String[] { String.valueOf(REGION_MAINLAND) });
	}

	/**
	 * Cities of that list whose code, name, pinyin or initials start with the text (any case),
	 * or whose name contains it.
	 */
	public synchronized List<CityInfo> searchCities(String text, boolean international) {
		String prefix = text.toLowerCase(Locale.US).replace("%", "").replace("_", "") + "%";
		String where = (international ? "region <> ?" : "region = ?")
				+ " AND (lower(code) LIKE ? OR name LIKE ? OR pinyin LIKE ? OR initials LIKE ?)";
		return queryCityRows(where, new String[] { String.valueOf(REGION_MAINLAND), prefix, "%" + prefix, prefix,
				prefix });
	}

	private List<CityInfo> queryCityRows(String where, String[] args) {
		List<CityInfo> list = new ArrayList<CityInfo>();
		Cursor cursor = getReadableDatabase().query(CITY, new String[] { "code", "name", "pinyin", "region" }, where,
				args, null, null, "pinyin");
		try {
			while (cursor.moveToNext()) {
				CityInfo info = new CityInfo();
				info.setCityCode(cursor.getString(0));
				info.setCityName(cursor.getString(1));
				info.setPinyin(cursor.getString(2));
				info.setInternational(cursor.getInt(3) != REGION_MAINLAND);
				String pinyin = cursor.getString(2);
				info.setGroup(TextUtils.isEmpty(pinyin) ? "#" : pinyin.substring(0, 1).toUpperCase(Locale.US));
				list.add(info);
			}
		} finally {
			cursor.close();
		}
		return list;
	}

	/** Messages of this user not yet opened. */
	public synchronized int getNewFlagAllNum(String userId) {
		return count("SELECT COUNT(*) FROM message_center WHERE user_id = ? AND new_flag = 1",
				new String[] { userId == null ? "" : userId });
	}

	/** Unread help-center entries of this type. */
	public synchronized int getHelpCenterUnreadCount(Context context, int type) {
		return count("SELECT COUNT(*) FROM help_center WHERE type = ? AND read_flag = 0",
				new String[] { String.valueOf(type) });
	}

	private int count(String sql, String[] args) {
		Cursor cursor = getReadableDatabase().rawQuery(sql, args);
		try {
			return cursor.moveToFirst() ? cursor.getInt(0) : 0;
		} finally {
			cursor.close();
		}
	}
}
