package com.talvonia.view.assistant;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.robolectric.Robolectric;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** The device's SMS store in the tests (authority "sms"): its inbox, and insert() as a message arriving. */
public class SmsInbox extends ContentProvider {

	static final List<Object[]> rows = new ArrayList<Object[]>();

	/** SMS of two flights on the same day (in 3 days), a hotel stay 40 days on, and a code message. */
	static final LocalDate DAY = LocalDate.now().plusDays(3), STAY = LocalDate.now().plusDays(40);
	static final String MU = "【东方航空】您已成功预订" + DAY + " MU5102航班，09:00北京首都机场起飞，乘机人：张三、李四。";
	static final String[] TRIPS = { MU, "【国航】" + DAY + " CA1501 08:00 北京-上海，乘机人：张三。",
			"【如家酒店】您已预订" + STAY.getMonthValue() + "月" + STAY.getDayOfMonth() + "日入住、" + STAY.plusDays(2).getMonthValue()
					+ "月" + STAY.plusDays(2).getDayOfMonth() + "日离店的大床房一间，酒店电话021-12345678。",
			"您的验证码是123456，请勿泄露。" };

	/** Installs the store with these messages. */
	static void install(String... bodies) {
		rows.clear();
		for (String body : bodies) {
			rows.add(new Object[] { "106900" + rows.size(), body, 1000L + rows.size() });
		}
		Robolectric.setupContentProvider(SmsInbox.class, "sms");
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
		MatrixCursor cursor = new MatrixCursor(new String[] { "address", "body", "date" });
		for (Object[] row : rows) {
			cursor.addRow(row);
		}
		return cursor;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		rows.add(new Object[] { values.getAsString("address"), values.getAsString("body"), 1000L + rows.size() });
		getContext().getContentResolver().notifyChange(uri, null);
		return uri;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] args) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		return 0;
	}
}
