package com.talvonia.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.talvonia.httpdata.CityInfo;
import com.talvonia.httpdata.DynamicDData;
import com.talvonia.httpdata.FlightInfo;
import com.talvonia.httpdata.MessageCenterData;
import com.talvonia.httpdata.SinaWeiBo;
import com.talvonia.httpdata.SubscribeMessage;
import com.talvonia.utility.method.Method;
import com.talvonia.utility.method.UserUtils;
import com.talvonia.view.FlightManagerApplication;
import com.talvonia.view.R;
import com.talvonia.view.assistant.AssistantObj;
import com.talvonia.view.smsservice.model.Stroke;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The app's database ("flightmanager.db"): the cities and airports the ticket search offers,
 * the message and help-center entries counted for the unread badge, and the followed flights
 * (flight status) with the messages the server sent about them. The city table is filled on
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
	/** Followed flights (one row per flight number, date and airports; its id is the subscribe id). */
	private static final String FLIGHT = "subscribed_flight";
	/** Messages about followed flights, by subscribe id. */
	private static final String MESSAGE = "subscribe_message";
	/** The SMS assistant's trips (type "1" a flight, "2" a stay), as the server found them in the user's SMS. */
	private static final String ASSISTANT = "assistant";
	private static final String FLIGHT_KEY = "flight_no = ? AND flight_date = ? AND dep = ? AND arr = ?";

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
		db.execSQL("CREATE TABLE message_center (id TEXT PRIMARY KEY, user_id TEXT, new_flag INTEGER DEFAULT 1, kind TEXT, title TEXT, "
				+ "content TEXT, url TEXT, u TEXT, time TEXT)");
		db.execSQL("CREATE TABLE weibo_profile (uid TEXT PRIMARY KEY, name TEXT, verify INTEGER, token TEXT)");
		db.execSQL("CREATE TABLE help_center (id TEXT PRIMARY KEY, type INTEGER, read_flag INTEGER DEFAULT 0)");
		db.execSQL("CREATE TABLE " + FLIGHT + " (id INTEGER PRIMARY KEY AUTOINCREMENT, flight_no TEXT, flight_date TEXT, "
				+ "dep TEXT, arr TEXT, state TEXT, dep_time TEXT, arr_time TEXT, update_time TEXT, light_flag INTEGER DEFAULT 0)");
		db.execSQL("CREATE TABLE " + MESSAGE + " (id TEXT PRIMARY KEY, subscribe_id TEXT, content TEXT, generate_time TEXT, "
				+ "read_flag TEXT DEFAULT 'unread', new_flag INTEGER DEFAULT 1, notify_id TEXT)");
		db.execSQL("CREATE TABLE " + ASSISTANT + " (id TEXT PRIMARY KEY, type TEXT, date TEXT, flight_no TEXT, dep_code TEXT, "
				+ "arr_code TEXT, dep_city TEXT, arr_city TEXT, dep_time TEXT, passenger_names TEXT, hotel_name TEXT, "
				+ "check_in_date TEXT, check_out_date TEXT)");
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
		Cursor cursor = getReadableDatabase().query(CITY, new String[] { "code", "name", "pinyin" }, where,
				args, null, null, "pinyin");
		try {
			while (cursor.moveToNext()) {
				CityInfo info = new CityInfo();
				info.setCityCode(cursor.getString(0));
				info.setCityName(cursor.getString(1));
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

	/**
	 * Keeps the messages the server sent to the user (oldest first) that aren't kept yet: the user's own
	 * (kind "p") under the user's id, notices to all (kind "w") under none; all new. The number kept.
	 */
	public synchronized int insertMessages(String userId, List<MessageCenterData.msg> msgs) {
		int kept = 0;
		for (MessageCenterData.msg msg : msgs) {
			ContentValues values = new ContentValues();
			values.put("id", msg.getId());
			values.put("user_id", msg.isP() ? userId : "");
			values.put("kind", msg.isP() ? "p" : "w");
			values.put("title", msg.getTitle());
			values.put("content", msg.getContent());
			values.put("url", msg.getUrl());
			values.put("u", msg.getU());
			values.put("time", msg.getTime());
			kept += getWritableDatabase().insertWithOnConflict("message_center", null, values, SQLiteDatabase.CONFLICT_IGNORE) == -1 ? 0 : 1;
		}
		return kept;
	}

	private static final String MESSAGE_COLUMNS = "SELECT id, title, content, url, u, time, kind, new_flag FROM message_center ";
	/** The signed-in user's own messages and the notices to all. */
	private static final String USER_MESSAGES = "(kind = 'w' OR user_id = ?) ";

	/** The newest message the signed-in user has (data is not read); one with id "" when there is none. */
	public synchronized MessageCenterData.msg getTopMessage(MessageCenterData data) {
		List<MessageCenterData.msg> top = messages(MESSAGE_COLUMNS + "WHERE " + USER_MESSAGES + "ORDER BY rowid DESC LIMIT 1",
				new String[] { UserUtils.getUserId(FlightManagerApplication.getInstance()) });
		return top.isEmpty() ? new MessageCenterData.msg("", "", "", "", "", "", false, false) : top.get(0);
	}

	/**
	 * The signed-in user's messages from the one with topId down, newest first, from the start-th on,
	 * of the kinds whose letters are given ("p" the user's own, "w" notices to all).
	 */
	public synchronized List<MessageCenterData.msg> queryAllTypeMessageCenter(String topId, int start, String kinds) {
		return messages(MESSAGE_COLUMNS + "WHERE " + USER_MESSAGES + "AND instr(?, kind) > 0 AND rowid <= "
				+ "(SELECT rowid FROM message_center WHERE id = ?) ORDER BY rowid DESC LIMIT -1 OFFSET ?",
				new String[] { UserUtils.getUserId(FlightManagerApplication.getInstance()), kinds, topId, String.valueOf(start) });
	}

	/** The message has been opened: it no longer counts as new. */
	public synchronized void UpdateNewFlagForId(String id) {
		ContentValues values = new ContentValues();
		values.put("new_flag", 0);
		getWritableDatabase().update("message_center", values, "id = ?", new String[] { id });
	}

	private List<MessageCenterData.msg> messages(String sql, String[] args) {
		List<MessageCenterData.msg> list = new ArrayList<MessageCenterData.msg>();
		Cursor cursor = getReadableDatabase().rawQuery(sql, args);
		try {
			while (cursor.moveToNext()) {
				list.add(new MessageCenterData.msg(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3),
						cursor.getString(4), cursor.getString(5), "p".equals(cursor.getString(6)), cursor.getInt(7) == 1));
			}
		} finally {
			cursor.close();
		}
		return list;
	}

	/** Unread help-center entries of this type. */
	public synchronized int getHelpCenterUnreadCount(Context context, int type) {
		return count("SELECT COUNT(*) FROM help_center WHERE type = ? AND read_flag = 0",
				new String[] { String.valueOf(type) });
	}

	/** The four fields naming a followed flight; the date as yyyy-MM-dd whether given with dashes or not. */
	private static String[] flightKey(String no, String date, String dep, String arr) {
		String day = date == null ? "" : date.trim();
		if (day.length() == 8 && day.indexOf('-') < 0) {
			day = day.substring(0, 4) + "-" + day.substring(4, 6) + "-" + day.substring(6);
		}
		return new String[] { no, day, dep, arr };
	}

	private static ContentValues flightValues(FlightInfo flight) {
		String state = flight.getFlightState().trim();
		ContentValues values = new ContentValues();
		values.put("state", state);
		values.put("dep_time", flight.getDepTimeActual().length() > 0 ? flight.getDepTimeActual() : flight.getDepTimeExpected());
		values.put("arr_time", flight.getArrTimeActual().length() > 0 ? flight.getArrTimeActual() : flight.getArrTimeExpected());
		values.put("update_time", flight.getUpdateDateTime());
		return values;
	}

	/** Rows (0 or 1) of this followed flight. */
	public synchronized int FlightDetailIsExist(String no, String date, String dep, String arr) {
		return count("SELECT COUNT(*) FROM " + FLIGHT + " WHERE " + FLIGHT_KEY, flightKey(no, date, dep, arr));
	}

	/** Stores a flight just followed (its date is myDate). */
	public synchronized long insertFlightDetail(FlightInfo flight) {
		String[] key = flightKey(flight.getFlightNum(), flight.getMyDate(), flight.getDepAirport().getAirportCode(),
				flight.getArrAirport().getAirportCode());
		ContentValues values = flightValues(flight);
		values.put("flight_no", key[0]);
		values.put("flight_date", key[1]);
		values.put("dep", key[2]);
		values.put("arr", key[3]);
		return getWritableDatabase().insert(FLIGHT, null, values);
	}

	/** Updates the stored state and times of a followed flight; the rows changed (0 if it isn't followed). */
	public synchronized int updataFlightDetail(FlightInfo flight) {
		return getWritableDatabase().update(FLIGHT, flightValues(flight), FLIGHT_KEY, flightKey(flight.getFlightNum(),
				flight.getMyDate(), flight.getDepAirport().getAirportCode(), flight.getArrAirport().getAirportCode()));
	}

	/** Forgets a followed flight and its messages. */
	public synchronized void removeFlightDetail(String no, String date, String dep, String arr) {
		String id = querySubscribeIdByOtherParams(no, date, dep, arr);
		SQLiteDatabase db = getWritableDatabase();
		db.delete(MESSAGE, "subscribe_id = ?", new String[] { id });
		db.delete(FLIGHT, FLIGHT_KEY, flightKey(no, date, dep, arr));
	}

	/** Turns off the new-message light of a followed flight (date with or without dashes). */
	public synchronized int updateLightFlag(String no, String dep, String arr, String date) {
		ContentValues values = new ContentValues();
		values.put("light_flag", 0);
		return getWritableDatabase().update(FLIGHT, values, FLIGHT_KEY, flightKey(no, date, dep, arr));
	}

	/** The subscribe id of a followed flight; "" when it isn't followed. */
	public synchronized String querySubscribeIdByOtherParams(String no, String date, String dep, String arr) {
		Cursor cursor = getReadableDatabase().rawQuery("SELECT id FROM " + FLIGHT + " WHERE " + FLIGHT_KEY,
				flightKey(no, date, dep, arr));
		try {
			return cursor.moveToFirst() ? cursor.getString(0) : "";
		} finally {
			cursor.close();
		}
	}

	/** The followed flight's row (flight_no, flight_date, dep, arr, state, ...); empty when not followed. The caller closes it. */
	public synchronized Cursor queryFlightBySubscribeId(String subscribeId) {
		return getReadableDatabase().rawQuery("SELECT * FROM " + FLIGHT + " WHERE id = ?",
				new String[] { subscribeId == null ? "" : subscribeId });
	}

	/** Followed flights that have neither arrived nor been cancelled. */
	public synchronized List<DynamicDData> queryAllUnfinishedSubscribedFlights() {
		List<DynamicDData> list = new ArrayList<DynamicDData>();
		Cursor cursor = getReadableDatabase().rawQuery("SELECT id, flight_no, flight_date, dep, arr, state, dep_time, arr_time FROM "
				+ FLIGHT + " WHERE state NOT IN (?, ?)", new String[] { "到达", "取消" });
		try {
			while (cursor.moveToNext()) {
				list.add(new DynamicDData(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3),
						cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7)));
			}
		} finally {
			cursor.close();
		}
		return list;
	}

	/**
	 * Stores a message of the server about a followed flight unless it is already stored or the flight
	 * isn't followed; true when stored (and the flight's new-message light is turned on).
	 */
	public synchronized boolean insertSubscribeMessage(String messageId, String no, String date, String dep, String arr,
			String content, String generateTime, String notifyId) {
		String subscribeId = querySubscribeIdByOtherParams(no, date, dep, arr);
		if (subscribeId.length() == 0 || count("SELECT COUNT(*) FROM " + MESSAGE + " WHERE id = ?", new String[] { messageId }) > 0) {
			return false;
		}
		ContentValues values = new ContentValues();
		values.put("id", messageId);
		values.put("subscribe_id", subscribeId);
		values.put("content", content);
		values.put("generate_time", generateTime);
		values.put("notify_id", notifyId);
		SQLiteDatabase db = getWritableDatabase();
		db.insert(MESSAGE, null, values);
		ContentValues light = new ContentValues();
		light.put("light_flag", 1);
		db.update(FLIGHT, light, "id = ?", new String[] { subscribeId });
		return true;
	}

	/** Messages stored for a followed flight. */
	public synchronized int getAllMsgCount(String no, String date, String dep, String arr) {
		return count("SELECT COUNT(*) FROM " + MESSAGE + " WHERE subscribe_id = ?",
				new String[] { querySubscribeIdByOtherParams(no, date, dep, arr) });
	}

	/** Messages of a followed flight not yet read. */
	public synchronized int getNoReadMsgCount(String no, String date, String dep, String arr) {
		return count("SELECT COUNT(*) FROM " + MESSAGE + " WHERE subscribe_id = ? AND read_flag = ?",
				new String[] { querySubscribeIdByOtherParams(no, date, dep, arr), "unread" });
	}

	/** The newest message of a followed flight; null when it has none. */
	public synchronized SubscribeMessage queryLatestMessageByParam(String no, String date, String dep, String arr) {
		List<SubscribeMessage> list = queryAllMessagesBySubscribeId(querySubscribeIdByOtherParams(no, date, dep, arr));
		return list.isEmpty() ? null : list.get(0);
	}

	/** The messages of a followed flight, newest first. */
	public synchronized List<SubscribeMessage> queryAllMessagesBySubscribeId(String subscribeId) {
		List<SubscribeMessage> list = new ArrayList<SubscribeMessage>();
		Cursor cursor = getReadableDatabase().rawQuery("SELECT id, subscribe_id, content, generate_time, read_flag, notify_id FROM "
				+ MESSAGE + " WHERE subscribe_id = ? ORDER BY generate_time DESC", new String[] { subscribeId == null ? "" : subscribeId });
		try {
			while (cursor.moveToNext()) {
				list.add(new SubscribeMessage(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3),
						cursor.getString(4), cursor.getString(5)));
			}
		} finally {
			cursor.close();
		}
		return list;
	}

	public synchronized int markMessagesAsReadBySubscribeId(String subscribeId) {
		ContentValues values = new ContentValues();
		values.put("read_flag", "read");
		return getWritableDatabase().update(MESSAGE, values, "subscribe_id = ?", new String[] { subscribeId == null ? "" : subscribeId });
	}

	/** Messages seen in the list are no longer new (the new-message count of the notifications). */
	public synchronized int markMessagesAsOldBySubscribeId(String subscribeId) {
		ContentValues values = new ContentValues();
		values.put("new_flag", 0);
		return getWritableDatabase().update(MESSAGE, values, "subscribe_id = ?", new String[] { subscribeId == null ? "" : subscribeId });
	}

	/** Keeps the profile of a bound Sina Weibo account. */
	public synchronized void insertWeiboProfile(SinaWeiBo weibo) {
		ContentValues values = new ContentValues();
		values.put("uid", weibo.getUid());
		values.put("name", weibo.getName());
		values.put("verify", weibo.getVerify() ? 1 : 0);
		values.put("token", weibo.getToken());
		getWritableDatabase().insertWithOnConflict("weibo_profile", null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	/** The kept profile of the Weibo account, or null. */
	public synchronized SinaWeiBo queryWeiboProfileByWuid(String uid) {
		Cursor cursor = getReadableDatabase().rawQuery("SELECT uid, name, verify, token FROM weibo_profile WHERE uid = ?",
				new String[] { uid == null ? "" : uid });
		try {
			return cursor.moveToFirst() ? new SinaWeiBo(cursor.getString(0), cursor.getString(1), cursor.getInt(2) == 1,
					cursor.getString(3)) : null;
		} finally {
			cursor.close();
		}
	}

	public synchronized void removeAllWeiboProfiles() {
		getWritableDatabase().delete("weibo_profile", null, null);
	}

	private int count(String sql, String[] args) {
		Cursor cursor = getReadableDatabase().rawQuery(sql, args);
		try {
			return cursor.moveToFirst() ? cursor.getInt(0) : 0;
		} finally {
			cursor.close();
		}
	}

	public synchronized int getAssistantCount() {
		Cursor cursor = getReadableDatabase().rawQuery("SELECT COUNT(*) FROM " + ASSISTANT, null);
		try {
			return cursor.moveToFirst() ? cursor.getInt(0) : 0;
		} finally {
			cursor.close();
		}
	}

	/** The trips by date, then departure time. */
	public synchronized List<AssistantObj> getAssistantData() {
		List<AssistantObj> list = new ArrayList<AssistantObj>();
		Cursor c = getReadableDatabase().query(ASSISTANT, null, null, null, null, null, "date, dep_time");
		try {
			while (c.moveToNext()) {
				AssistantObj o = new AssistantObj();
				o.id = c.getString(c.getColumnIndexOrThrow("id"));
				o.type = c.getString(c.getColumnIndexOrThrow("type"));
				o.date = c.getString(c.getColumnIndexOrThrow("date"));
				o.flightNo = c.getString(c.getColumnIndexOrThrow("flight_no"));
				o.depCode = c.getString(c.getColumnIndexOrThrow("dep_code"));
				o.arrCode = c.getString(c.getColumnIndexOrThrow("arr_code"));
				o.depCity = c.getString(c.getColumnIndexOrThrow("dep_city"));
				o.arrCity = c.getString(c.getColumnIndexOrThrow("arr_city"));
				o.depTime = c.getString(c.getColumnIndexOrThrow("dep_time"));
				o.passengerNames = c.getString(c.getColumnIndexOrThrow("passenger_names"));
				o.hotelName = c.getString(c.getColumnIndexOrThrow("hotel_name"));
				o.checkInDate = c.getString(c.getColumnIndexOrThrow("check_in_date"));
				o.checkOutDate = c.getString(c.getColumnIndexOrThrow("check_out_date"));
				list.add(o);
			}
		} finally {
			c.close();
		}
		return list;
	}

	/** Replaces the trips with the server's: a stay's provider is the hotel, its date and arrTime the nights' start and end. */
	public synchronized void saveAssistant(List<Stroke> strokes) {
		SQLiteDatabase db = getWritableDatabase();
		db.beginTransaction();
		try {
			db.delete(ASSISTANT, null, null);
			for (Stroke s : strokes) {
				ContentValues v = new ContentValues();
				v.put("id", s.id);
				v.put("type", s.type);
				v.put("date", s.date);
				v.put("flight_no", s.flightNo);
				v.put("dep_code", s.depCode);
				v.put("arr_code", s.arrCode);
				v.put("dep_city", s.depCity);
				v.put("arr_city", s.arrCity);
				v.put("dep_time", s.depTime);
				StringBuilder names = new StringBuilder();
				for (int i = 0; s.passengers != null && i < s.passengers.size(); i++) {
					names.append(i > 0 ? "," : "").append(s.passengers.get(i).name);
				}
				v.put("passenger_names", names.toString());
				v.put("hotel_name", s.providerName);
				v.put("check_in_date", s.date);
				v.put("check_out_date", s.arrTime);
				db.insert(ASSISTANT, null, v);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	public synchronized void removeAllAssistant() {
		getWritableDatabase().delete(ASSISTANT, null, null);
	}

	public synchronized void removeAssistantById(String id) {
		getWritableDatabase().delete(ASSISTANT, "id = ?", new String[] { id });
	}
}
