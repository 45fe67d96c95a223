/*
 * Keeps a local SQLite table of domestic and international cities and answers the lookups and
 * keyword searches built on it. One shared instance comes from getDatebaseHelper, and its
 * constructor opens the writable database that every query and update method then uses. Bulk
 * refresh methods replace rows inside a transaction, tagging domestic rows with flag 1 and
 * international rows with flag 2. The read methods filter on that flag and rebuild City objects
 * through generateCityObject. The list-returning reads give null rather than an empty list when
 * nothing matches, so callers must check for it.
 */
package com.peltemex.cmn.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;
import android.util.Log;

import com.peltemex.cmn.Logbug;
import com.peltemex.cmn.httpdata.City;
import com.peltemex.cmn.httpdata.HotelCmnData;
import com.peltemex.cmn.httpdata.TypedList;

import java.util.LinkedList;
import java.util.List;

public class CitiesDbHelper extends SQLiteOpenHelper {

	private static final String TAG = "CitiesDbHelper";

	/**
	 * Single shared instance. It is created lazily and is never released, so the Context passed on
	 * the first call stays referenced for the life of the process.
	 */
	private static CitiesDbHelper datebaseHelper;
	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade on existing installs, which throws
	 * away all stored city rows.
	 */
	private static final int DB_VERSION = 3;
	private static final String DB_NAME = "hotel_cities_382.db";
	/**
	 * Handle opened once in the constructor and shared by every method; no method closes it.
	 */
	private SQLiteDatabase db;

	private CitiesDbHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
		// Opening the database here runs onCreate or onUpgrade before the first query, so later
		// methods can assume the table exists.
		db = getWritableDatabase();
	}

	/**
	 * Column names of the single city table; the queries reference most of them by constant,
	 * though some SQL strings spell out city and CITY_INTERNATIONAL_FLAG literally.
	 */
	static class CityTable implements BaseColumns {
		private static final String TABLE_NAME = "city";
		private static final String CITY_GROUP = "CITY_GROUP";
		private static final String CITY_ID = "CITY_ID";
		private static final String CITY_NAME = "CITY_NAME";
		private static final String CITY_PINYIN = "CITY_PINYIN";
		private static final String CITY_ORDER = "CITY_ORDER";
		private static final String CITY_LAT = "CITY_LAT";
		private static final String CITY_LON = "CITY_LON";
		private static final String CITY_CODE = "CITY_CODE";
		private static final String CITY_SHORTPINYIN = "CITY_SHORTPINYIN";
		private static final String CITY_FULLPINYIN = "CITY_FULLPINYIN";
		private static final String GMTOFFSET = "GMTOFFSET";
		private static final String CITY_COUNTRY = "CITY_COUNTRY";
		private static final String CITY_COUNTRY_CODE = "CITY_COUNTRY_CODE";
		private static final String CITY_DISTRICT_VERSION = "CITY_DISTRICT_VERSION";
		private static final String CITY_BOUTIQUE_FLAG = "CITY_BOUTIQUE_FLAG";
		private static final String CITY_INTERNATIONAL_FLAG = "CITY_INTERNATIONAL_FLAG";

		private CityTable() {
		}
	}

	/**
	 * Synchronized so two threads racing on the first call cannot build two helpers; contexts
	 * passed on later calls are ignored.
	 */
	public static synchronized CitiesDbHelper getDatebaseHelper(Context context) {

		if (datebaseHelper == null) {
			datebaseHelper = new CitiesDbHelper(context);
		}

		return datebaseHelper;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		// Every data column is TEXT, so numbers such as order, coordinates and the flag are stored
		// and read back as text. _ID is the row id, and CITY_ID carries no uniqueness constraint.
		db.execSQL("CREATE TABLE IF NOT EXISTS " + CityTable.TABLE_NAME + "("

		+ CityTable._ID + " INTEGER PRIMARY KEY,"

		+ CityTable.CITY_GROUP + " TEXT,"

		+ CityTable.CITY_ID + " TEXT,"

		+ CityTable.CITY_NAME + " TEXT,"

		+ CityTable.CITY_PINYIN + " TEXT,"

		+ CityTable.CITY_ORDER + " TEXT,"

		+ CityTable.CITY_LAT + " TEXT,"

		+ CityTable.CITY_LON + " TEXT,"

		+ CityTable.CITY_CODE + " TEXT,"

		+ CityTable.GMTOFFSET + " TEXT,"

		+ CityTable.CITY_COUNTRY + " TEXT,"

		+ CityTable.CITY_SHORTPINYIN + " TEXT,"

		+ CityTable.CITY_FULLPINYIN + " TEXT,"

		+ CityTable.CITY_COUNTRY_CODE + " TEXT,"

		+ CityTable.CITY_DISTRICT_VERSION + " TEXT,"

		+ CityTable.CITY_BOUTIQUE_FLAG + " TEXT,"

		+ CityTable.CITY_INTERNATIONAL_FLAG + " TEXT"

		+ ");");

		// These indexes cover the columns that the group, flag and pinyin filters below match on.
		db.execSQL("CREATE INDEX IF NOT EXISTS index01 ON " + CityTable.TABLE_NAME + "(" + CityTable.CITY_GROUP + ")");
		db.execSQL("CREATE INDEX IF NOT EXISTS index02 ON " + CityTable.TABLE_NAME + "(" + CityTable.CITY_NAME + ")");
		db.execSQL("CREATE INDEX IF NOT EXISTS index03 ON " + CityTable.TABLE_NAME + "(" + CityTable.CITY_PINYIN + ")");
		db.execSQL("CREATE INDEX IF NOT EXISTS index04 ON " + CityTable.TABLE_NAME + "(" + CityTable.CITY_INTERNATIONAL_FLAG + ")");
		db.execSQL("CREATE INDEX IF NOT EXISTS index05 ON " + CityTable.TABLE_NAME + "(" + CityTable.CITY_SHORTPINYIN + ")");
		db.execSQL("CREATE INDEX IF NOT EXISTS index06 ON " + CityTable.TABLE_NAME + "(" + CityTable.CITY_FULLPINYIN + ")");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Logbug.logDebug(TAG, "METHOD BEGIN: onUpgrade()");
		// The table is dropped rather than migrated, so it stays empty until one of the fullUpdate
		// methods refills it; isCityTableEmpty can detect that state.
		db.execSQL("DROP TABLE IF EXISTS " + CityTable.TABLE_NAME);
		onCreate(db);
	}

	/**
	 * Reads every row of the '热门' group and returns three lists in a fixed order: domestic hot
	 * cities (type 1), international hot cities (type 2), then every row read. It returns null
	 * when the group has no rows.
	 */
	public List<TypedList<City>> querCities() {

		long beginTime = System.currentTimeMillis();

		// Order is cast to INTEGER because the column is TEXT: as text "10" would sort before "9",
		// but cast it sorts 9 then 10.
		Cursor cursor = db.rawQuery("SELECT * FROM city WHERE " + CityTable.CITY_GROUP + " = '热门'" + " order by CAST(" + CityTable.CITY_ORDER + " AS INTEGER)", null);
		if (cursor.getCount() != 0) {
			TypedList<City> hotGroup = new TypedList<City>();
			hotGroup.setName("热门");

			TypedList<City> hotGroupInter = new TypedList<City>();
			hotGroup.setName("热门");

			TypedList<City> hotCities = new TypedList<City>();
			TypedList<City> hotCitiesInter = new TypedList<City>();
			TypedList<City> cities = new TypedList<City>(15000);
			cursor.moveToFirst();

			while (!cursor.isAfterLast()) {
				City city = generateCityObject(cursor);
				cities.add(city);
				// Rows are split by the flag read into cityType. Flag 1 goes to the domestic list
				// and flag 2 to the international one; any other value appears only in the full
				// list.
				if ("热门".equals(city.getH())) {
					if (city.getCityType() == 1) {
						hotCities.add(city);
					} else if (city.getCityType() == 2) {
						hotCitiesInter.add(city);
					}
				}
				cursor.moveToNext();
			}

			cursor.close();
			// These names are set after the loop and override any name given earlier.
			hotGroup.setName("国内热门");
			hotGroupInter.setName("国际热门");
			hotGroup.addAll(hotCities);
			hotGroupInter.addAll(hotCitiesInter);

			// Callers depend on position: index 0 is domestic hot, index 1 is international hot,
			// index 2 is every row read.
			List<TypedList<City>> cityGroups = new LinkedList<TypedList<City>>();
			cityGroups.add(hotGroup);
			cityGroups.add(hotGroupInter);
			cityGroups.add(cities);

			Logbug.logDebug(TAG, "所有城市查询耗时：" + (System.currentTimeMillis() - beginTime) + " 数量：" + cities.size() + "-----------" + hotGroupInter.size());
			return cityGroups;
		}

		cursor.close();
		return null;
	}

	/**
	 * Returns the stored country code for the given CITY_ID. It returns "" when no row matches or
	 * the query throws. Domestic rows also store "", so an empty result cannot tell a domestic
	 * city from a missing one.
	 */
	public String queryCountryCode(String currentCity) {
		String countryCode = "";
		try {
			// A null id becomes the string "null" through String.valueOf, which matches no row and
			// so yields "".
			Cursor cs = db.rawQuery("SELECT  " + CityTable.CITY_COUNTRY_CODE + " FROM city WHERE " + CityTable.CITY_ID + "=?", new String[] { String.valueOf(currentCity) });

			// Only the first matching row is used if the same CITY_ID was stored more than once.
			if (cs.moveToFirst()) {
				countryCode = cs.getString(0);
				cs.close();
				return countryCode;
			}
			cs.close();
		} catch (Exception e) {
			Logbug.logDebug("queryCountryCode", "-------------------------->countryCode查询失败");
		}

		return countryCode;
	}

	/**
	 * Looks up the stored GMT offset for the city's id and falls back to the default below when no
	 * row exists. A null city throws before the query runs.
	 */
	public String queryGmtoffset(City currentCity) {
		Cursor cs = db.rawQuery("SELECT  " + CityTable.GMTOFFSET + " FROM city WHERE " + CityTable.CITY_ID + "=?", new String[] { String.valueOf(currentCity.getId()) });
		String offset = "28800";// 28800是东8区
		// A matching row whose offset column is NULL returns null rather than the default.
		if (cs.moveToFirst()) {
			offset = cs.getString(0);
			cs.close();
			return offset;
		}

		cs.close();

		return offset;
	}

	/**
	 * Returns international rows of the '热门' group, ordered numerically by order and wrapped as
	 * the only element of the list. It returns null when none exist.
	 */
	public List<TypedList<City>> queryInternationalCities() {

		long beginTime = System.currentTimeMillis();
		// Binding "2" as text matches the stored flag because the integer 2 written by the update
		// methods is converted to text '2' by the column's TEXT affinity.
		Cursor cursor = db.rawQuery("SELECT * FROM city WHERE " + CityTable.CITY_INTERNATIONAL_FLAG + " = ? AND " + CityTable.CITY_GROUP + " = '热门' order by CAST(" + CityTable.CITY_ORDER + " AS INTEGER)", new String[] { "2" });

		if (cursor.getCount() != 0) {
			TypedList<City> cities = new TypedList<City>(15000);
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				cities.add(generateCityObject(cursor));
				cursor.moveToNext();
			}

			cursor.close();

			List<TypedList<City>> cityGroups = new LinkedList<TypedList<City>>();
			cityGroups.add(cities);
			Logbug.logDebug(TAG, "国际城市查询耗时：" + (System.currentTimeMillis() - beginTime) + " 数量：" + cities.size());
			return cityGroups;
		}
		cursor.close();
		return null;
	}

	/**
	 * Returns every domestic row (flag 1), in numeric order, as the single element of the list. It
	 * returns null when there are none.
	 */
	public List<TypedList<City>> queryInlandCities() {
		long beginTime = System.currentTimeMillis();

		String[] params = { "1" };

		// The ORDER BY travels inside the selection string, so the orderBy argument is left null.
		Cursor cursor = db.query("city", null, CityTable.CITY_INTERNATIONAL_FLAG + " =? order by CAST(" + CityTable.CITY_ORDER + " AS INTEGER)", params, null, null, null);
		if (cursor.getCount() != 0) {

			TypedList<City> cities = new TypedList<City>(1000);
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				cities.add(generateCityObject(cursor));
				cursor.moveToNext();
			}
			cursor.close();
			List<TypedList<City>> cityGroups = new LinkedList<TypedList<City>>();
			cityGroups.add(cities);
			Logbug.logDebug(TAG, "国内城市查询耗时：" + (System.currentTimeMillis() - beginTime) + " 数量：" + cities.size());
			return cityGroups;
		}

		cursor.close();
		return null;
	}

	/**
	 * Prefix search over international rows. A keyword such as "sh" becomes "sh%" and matches
	 * names, pinyin, short pinyin, full pinyin or code that start with it. Results are ordered by
	 * group descending, then by full pinyin. It returns null when nothing matches.
	 */
	public List<City> queryInternationalCitiesByKeyword(String keyword) {

		long beginTime = System.currentTimeMillis();

		// Only the name is lowered. The other columns rely on SQLite LIKE, which ignores case only
		// for ASCII letters, and a null keyword searches for the text "null%".
		Cursor cursor = db
				.rawQuery(
						"SELECT * FROM city WHERE " + CityTable.CITY_INTERNATIONAL_FLAG + " = ? AND (LOWER(" + CityTable.CITY_NAME + ") LIKE ? OR " + CityTable.CITY_PINYIN + " LIKE ? OR " + CityTable.CITY_SHORTPINYIN + " LIKE ? OR " + CityTable.CITY_FULLPINYIN + " LIKE ? OR " + CityTable.CITY_FULLPINYIN + " LIKE ? OR " + CityTable.CITY_CODE + " LIKE ?) order by " + CityTable.CITY_GROUP + " desc, " + CityTable.CITY_FULLPINYIN + " asc ",
						new String[] { "2", keyword + "%", keyword + "%", keyword + "%", keyword + "%", keyword + "%", keyword + "%" });
		if (cursor.getCount() != 0) {
			List<City> cities = new LinkedList<City>();
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				cities.add(generateCityObject(cursor));
				cursor.moveToNext();
			}
			cursor.close();

			Logbug.logDebug(TAG, "搜索国际城市耗时：" + (System.currentTimeMillis() - beginTime) + " 关键字：" + keyword + " 结果数量：" + cities.size());
			return cities;
		}

		cursor.close();

		return null;
	}

	/**
	 * Same prefix search as the international one but restricted to flag "1". It returns null when
	 * nothing matches.
	 */
	public List<City> queryInlandBykeyword(String keyword) {

		long beginTime = System.currentTimeMillis();

		Cursor cursor = db.rawQuery("SELECT * FROM city WHERE " + CityTable.CITY_INTERNATIONAL_FLAG + " = ? AND (LOWER(" + CityTable.CITY_NAME + ") LIKE ? OR " + CityTable.CITY_PINYIN + " LIKE ? OR " + CityTable.CITY_SHORTPINYIN + " LIKE ? OR " + CityTable.CITY_CODE + " LIKE ? OR " + CityTable.CITY_FULLPINYIN + " LIKE ?) order by " + CityTable.CITY_GROUP + " desc, " + CityTable.CITY_FULLPINYIN + " asc ", new String[] { "1", keyword + "%", keyword + "%", keyword + "%", keyword + "%", keyword + "%" });
		if (cursor.getCount() != 0) {
			List<City> cities = new LinkedList<City>();
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				cities.add(generateCityObject(cursor));
				cursor.moveToNext();
			}
			cursor.close();

			Logbug.logDebug(TAG, "搜索国内城市耗时：" + (System.currentTimeMillis() - beginTime) + " 关键字：" + keyword + " 结果数量：" + cities.size());
			return cities;
		}

		cursor.close();

		return null;
	}

	/**
	 * Replaces the whole table with the domestic and international cities from cityInfo in one
	 * transaction. If anything throws, the exception is logged and the old rows stay.
	 */
	public void fullUpdate(HotelCmnData cityInfo) {
		Logbug.logDebug(TAG, "METHOD BEGIN: fullUpdate()");
		long beginTime = System.currentTimeMillis();

		try {

			db.beginTransaction();

			// The where clause "1" is true for every row, so all existing cities are deleted
			// before the inserts.
			db.delete(CityTable.TABLE_NAME, "1", null);
			ContentValues values;
			for (City city : cityInfo.getCitys()) {
				values = new ContentValues();

				values.put(CityTable.CITY_GROUP, city.getH());
				values.put(CityTable.CITY_ID, city.getId());
				values.put(CityTable.CITY_NAME, city.getN());
				values.put(CityTable.CITY_PINYIN, city.getP());
				values.put(CityTable.CITY_ORDER, city.getOrder());
				values.put(CityTable.CITY_CODE, city.getC());
				values.put(CityTable.GMTOFFSET, city.getGmtoffset());
				// Domestic rows get an empty country code and no country name.
				values.put(CityTable.CITY_COUNTRY_CODE, "");
				values.put(CityTable.CITY_LAT, city.getLat());
				values.put(CityTable.CITY_LON, city.getLon());
				values.put(CityTable.CITY_SHORTPINYIN, city.getShortpinyin());
				values.put(CityTable.CITY_FULLPINYIN, city.getFullpinyin());
				// The integer 1 is stored as text '1' under TEXT affinity, which is what the "1"
				// bound by the domestic queries compares against.
				values.put(CityTable.CITY_INTERNATIONAL_FLAG, 1);

				db.insert(CityTable.TABLE_NAME, null, values);
			}

			for (City city : cityInfo.getInterCitys()) {
				values = new ContentValues();

				values.put(CityTable.CITY_GROUP, city.getH());
				values.put(CityTable.CITY_ID, city.getId());
				values.put(CityTable.CITY_NAME, city.getN());
				values.put(CityTable.CITY_PINYIN, city.getP());
				values.put(CityTable.CITY_ORDER, city.getOrder());
				values.put(CityTable.CITY_COUNTRY, city.getCountry());
				values.put(CityTable.CITY_COUNTRY_CODE, city.getCountrycode());
				values.put(CityTable.CITY_CODE, city.getC());
				values.put(CityTable.GMTOFFSET, city.getGmtoffset());
				values.put(CityTable.CITY_SHORTPINYIN, city.getShortpinyin());
				values.put(CityTable.CITY_FULLPINYIN, city.getFullpinyin());
				values.put(CityTable.CITY_LAT, city.getLat());
				values.put(CityTable.CITY_LON, city.getLon());
				values.put(CityTable.CITY_INTERNATIONAL_FLAG, 2);
				db.insert(CityTable.TABLE_NAME, null, values);
			}
			// This is reached only when every statement above returned normally. Otherwise
			// endTransaction rolls back and the earlier table contents survive.
			db.setTransactionSuccessful();
		} catch (Exception e) {
			Log.e(TAG, "", e);
		} finally {
			// SQLiteDatabase.insert reports a failed row by returning -1 instead of throwing, so a
			// single rejected row does not roll back the batch.
			db.endTransaction();
		}

		Logbug.logDebug(TAG, "城市更新耗时：" + (System.currentTimeMillis() - beginTime));
	}

	/**
	 * Replaces only domestic rows (flag '1') and leaves international rows untouched. A failure is
	 * logged and rolled back.
	 */
	public void fullUpdateInlandCities(HotelCmnData cityInfo) {
		long beginTime = System.currentTimeMillis();
		try {
			db.beginTransaction();
			db.execSQL("delete from city where CITY_INTERNATIONAL_FLAG = '1'");

			ContentValues values;
			for (City city : cityInfo.getCitys()) {
				values = new ContentValues();

				values.put(CityTable.CITY_GROUP, city.getH());
				values.put(CityTable.CITY_ID, city.getId());
				values.put(CityTable.CITY_NAME, city.getN());
				values.put(CityTable.CITY_PINYIN, city.getP());
				values.put(CityTable.CITY_ORDER, city.getOrder());
				values.put(CityTable.CITY_CODE, city.getC());
				values.put(CityTable.GMTOFFSET, city.getGmtoffset());
				values.put(CityTable.CITY_COUNTRY_CODE, "");
				values.put(CityTable.CITY_LAT, city.getLat());
				values.put(CityTable.CITY_LON, city.getLon());
				values.put(CityTable.CITY_SHORTPINYIN, city.getShortpinyin());
				values.put(CityTable.CITY_FULLPINYIN, city.getFullpinyin());
				values.put(CityTable.CITY_INTERNATIONAL_FLAG, 1);

				db.insert(CityTable.TABLE_NAME, null, values);
			}
			db.setTransactionSuccessful();
		} catch (Exception e) {
			Log.e(TAG, "--Inland--->", e);
		} finally {
			db.endTransaction();
		}
		Logbug.logDebug(TAG, "国内城市更新耗时：" + (System.currentTimeMillis() - beginTime));
	}

	/**
	 * Replaces only international rows (flag '2') and leaves domestic rows untouched. A failure is
	 * logged and rolled back.
	 */
	public void fullUpdateInternationalCities(HotelCmnData cityInfo) {
		long beginTime = System.currentTimeMillis();
		try {
			db.beginTransaction();
			db.execSQL("delete from city where CITY_INTERNATIONAL_FLAG = '2'");

			ContentValues values;
			for (City city : cityInfo.getInterCitys()) {
				values = new ContentValues();

				values.put(CityTable.CITY_GROUP, city.getH());
				values.put(CityTable.CITY_ID, city.getId());
				values.put(CityTable.CITY_NAME, city.getN());
				values.put(CityTable.CITY_PINYIN, city.getP());
				values.put(CityTable.CITY_ORDER, city.getOrder());
				values.put(CityTable.CITY_COUNTRY, city.getCountry());
				values.put(CityTable.CITY_COUNTRY_CODE, city.getCountrycode());
				values.put(CityTable.CITY_CODE, city.getC());
				values.put(CityTable.GMTOFFSET, city.getGmtoffset());
				values.put(CityTable.CITY_SHORTPINYIN, city.getShortpinyin());
				values.put(CityTable.CITY_FULLPINYIN, city.getFullpinyin());
				values.put(CityTable.CITY_LAT, city.getLat());
				values.put(CityTable.CITY_LON, city.getLon());
				values.put(CityTable.CITY_INTERNATIONAL_FLAG, 2);

				db.insert(CityTable.TABLE_NAME, null, values);
			}
			db.setTransactionSuccessful();
		} catch (Exception e) {
			Log.e(TAG, "--InTernational--->", e);
		} finally {
			db.endTransaction();
		}
		Logbug.logDebug(TAG, "国际城市更新耗时：" + (System.currentTimeMillis() - beginTime));
	}

	/**
	 * Loads every row only to count them; the method returns true only when the count is zero.
	 */
	public boolean isCityTableEmpty() {
		boolean isEmpty = false;

		Cursor cursor = db.query(CityTable.TABLE_NAME, null, null, null, null, null, null);

		if (cursor.getCount() == 0) {
			isEmpty = true;
		}

		cursor.close();

		return isEmpty;
	}

	/**
	 * Builds a City from the cursor's current row. The cursor must contain every column read here,
	 * which the SELECT * and null-projection queries provide. District version and boutique flag
	 * are not read back.
	 */
	private City generateCityObject(Cursor cursor) {
		City city = new City();
		city.setId(cursor.getString(cursor.getColumnIndex(CityTable.CITY_ID)));
		city.setN(cursor.getString(cursor.getColumnIndex(CityTable.CITY_NAME)));
		city.setP(cursor.getString(cursor.getColumnIndex(CityTable.CITY_PINYIN)));
		city.setH(cursor.getString(cursor.getColumnIndex(CityTable.CITY_GROUP)));
		city.setO(cursor.getString(cursor.getColumnIndex(CityTable.CITY_ORDER)));
		city.setLat(cursor.getString(cursor.getColumnIndex(CityTable.CITY_LAT)));
		city.setLon(cursor.getString(cursor.getColumnIndex(CityTable.CITY_LON)));
		city.setCountry(cursor.getString(cursor.getColumnIndex(CityTable.CITY_COUNTRY)));
		city.setCountrycode(cursor.getString(cursor.getColumnIndex(CityTable.CITY_COUNTRY_CODE)));
		city.setC(cursor.getString(cursor.getColumnIndex(CityTable.CITY_CODE)));
		city.setGmtoffset(cursor.getString(cursor.getColumnIndex(CityTable.GMTOFFSET)));
		// getInt parses the stored text flag, so '1' gives 1 and '2' gives 2.
		city.setCityType(cursor.getInt(cursor.getColumnIndex(CityTable.CITY_INTERNATIONAL_FLAG)));
		city.setFullpinyin(cursor.getString(cursor.getColumnIndex(CityTable.CITY_FULLPINYIN)));
		city.setShortpinyin(cursor.getString(cursor.getColumnIndex(CityTable.CITY_SHORTPINYIN)));
		return city;
	}

	/**
	 * Inserts one city outside any transaction, choosing the flag from the id prefix. No duplicate
	 * check is made, so adding the same CITY_ID twice leaves two rows.
	 */
	public void addNewCity(City city) {
		ContentValues values;
		// The prefix check is case sensitive, so "CN…" counts as international, and a null id
		// throws here.
		if (city.getId().startsWith("cn")) { //国内城市
			values = new ContentValues();
			values.put(CityTable.CITY_GROUP, city.getH());
			values.put(CityTable.CITY_ID, city.getId());
			values.put(CityTable.CITY_NAME, city.getN());
			values.put(CityTable.CITY_PINYIN, city.getP());
			values.put(CityTable.CITY_ORDER, city.getOrder());
			values.put(CityTable.CITY_CODE, city.getC());
			values.put(CityTable.GMTOFFSET, city.getGmtoffset());
			values.put(CityTable.CITY_COUNTRY_CODE, "");
			values.put(CityTable.CITY_LAT, city.getLat());
			values.put(CityTable.CITY_LON, city.getLon());
			values.put(CityTable.CITY_SHORTPINYIN, city.getShortpinyin());
			values.put(CityTable.CITY_FULLPINYIN, city.getFullpinyin());
			values.put(CityTable.CITY_INTERNATIONAL_FLAG, 1);

			db.insert(CityTable.TABLE_NAME, null, values);
		} else { //国际城市
			values = new ContentValues();

			values.put(CityTable.CITY_GROUP, city.getH());
			values.put(CityTable.CITY_ID, city.getId());
			values.put(CityTable.CITY_NAME, city.getN());
			values.put(CityTable.CITY_PINYIN, city.getP());
			values.put(CityTable.CITY_ORDER, city.getOrder());
			values.put(CityTable.CITY_CODE, city.getC());
			values.put(CityTable.GMTOFFSET, city.getGmtoffset());
			// Unlike the bulk international update, this branch writes an empty country code and
			// no country name.
			values.put(CityTable.CITY_COUNTRY_CODE, "");
			values.put(CityTable.CITY_LAT, city.getLat());
			values.put(CityTable.CITY_LON, city.getLon());
			values.put(CityTable.CITY_SHORTPINYIN, city.getShortpinyin());
			values.put(CityTable.CITY_FULLPINYIN, city.getFullpinyin());
			values.put(CityTable.CITY_INTERNATIONAL_FLAG, 2);
			db.insert(CityTable.TABLE_NAME, null, values);
		}
	}

	/**
	 * Deletes every row carrying this CITY_ID, including duplicates. Errors are logged and not
	 * rethrown, so callers cannot tell whether anything was removed.
	 */
	public void deleteCityById(String cityId) {
		try {
			db.execSQL("delete from city where " + CityTable.CITY_ID + " = ?", new Object[] { String.valueOf(cityId) });
		} catch (Exception e) {
			Log.e(TAG, "--------------deleteCityById------------->", e);
		}
	}
}
