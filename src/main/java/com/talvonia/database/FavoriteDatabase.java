package com.talvonia.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvonia.httpdata.elucidate.FavoriteList;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's store of ticket searches and favourites (SQLite file "favorite.db"): one row per
 * search, keyed by its route key, with its legs kept as JSON.
 */
public class FavoriteDatabase extends SQLiteOpenHelper {

	private static final String DB_NAME = "favorite.db";
	private static final int DB_VERSION = 1;
	private static final String TABLE = "favorite_history";
	private static final String CREATE_TABLE = "CREATE TABLE " + TABLE + " (id TEXT PRIMARY KEY, pid TEXT, "
			+ "type TEXT, cabin TEXT, pass TEXT, label TEXT, timestamp INTEGER, trips TEXT)";

	private static FavoriteDatabase instance;
	private final Gson gson = new Gson();

	public static synchronized FavoriteDatabase getInstance(Context context) {
		if (instance == null) {
			instance = new FavoriteDatabase(context.getApplicationContext());
		}
		return instance;
	}

	private FavoriteDatabase(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(CREATE_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS " + TABLE);
		onCreate(db);
	}

	/** Inserts the entry, or replaces the one with the same id. */
	public synchronized void save(FavoriteList.FavoriteHistory history) {
		ContentValues values = new ContentValues();
		values.put("id", history.getId());
		values.put("pid", history.getPid());
		values.put("type", history.getType());
		values.put("cabin", history.getCabin());
		values.put("pass", history.getPass());
		values.put("label", history.getLabel());
		values.put("timestamp", history.getTimestamp());
		values.put("trips", gson.toJson(history.getTrips()));
		getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	/** The entry with this id, or null. */
	public synchronized FavoriteList.FavoriteHistory find(String id) {
		List<FavoriteList.FavoriteHistory> list = query("id = ?", new String[] { id });
		return list.isEmpty() ? null : list.get(0);
	}

	/** Entries with this label, newest first. */
	public synchronized List<FavoriteList.FavoriteHistory> queryByLabel(String label, boolean withLabel) {
		return query(withLabel ? "label = ?" : "label <> ?", new String[] { label });
	}

	public synchronized void delete(String id) {
		getWritableDatabase().delete(TABLE, "id = ?", new String[] { id });
	}

	public synchronized void deleteByLabel(String label) {
		getWritableDatabase().delete(TABLE, "label = ?", new String[] { label });
	}

	private List<FavoriteList.FavoriteHistory> query(String where, String[] args) {
		List<FavoriteList.FavoriteHistory> list = new ArrayList<FavoriteList.FavoriteHistory>();
		Cursor cursor = getReadableDatabase().query(TABLE, null, where, args, null, null, "timestamp DESC");
		try {
			while (cursor.moveToNext()) {
				FavoriteList.FavoriteHistory history = new FavoriteList.FavoriteHistory();
				history.setId(cursor.getString(cursor.getColumnIndexOrThrow("id")));
				history.setPid(cursor.getString(cursor.getColumnIndexOrThrow("pid")));
				history.setType(cursor.getString(cursor.getColumnIndexOrThrow("type")));
				history.setCabin(cursor.getString(cursor.getColumnIndexOrThrow("cabin")));
				history.setPass(cursor.getString(cursor.getColumnIndexOrThrow("pass")));
				history.setLabel(cursor.getString(cursor.getColumnIndexOrThrow("label")));
				history.setTimestamp(cursor.getLong(cursor.getColumnIndexOrThrow("timestamp")));
				List<FavoriteList.Trip> trips = gson.fromJson(cursor.getString(cursor.getColumnIndexOrThrow("trips")),
						new TypeToken<List<FavoriteList.Trip>>() {
						}.getType());
				history.setTrips(trips == null ? new ArrayList<FavoriteList.Trip>() : trips);
				list.add(history);
			}
		} finally {
			cursor.close();
		}
		return list;
	}
}
