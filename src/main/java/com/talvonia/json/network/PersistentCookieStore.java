package com.talvonia.json.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Date;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.BasicCookieStore;

/**
 * The servers' cookies, kept across runs: every change writes the unexpired cookies to the
 * preferences "hb_cookies" (each a SerializableCookie, Base64), and the store starts with them.
 */
public class PersistentCookieStore extends BasicCookieStore {

	private static final long serialVersionUID = 1L;
	private static PersistentCookieStore instance;
	private final transient SharedPreferences prefs;

	public static synchronized PersistentCookieStore getInstance(Context context) {
		if (instance == null) {
			instance = new PersistentCookieStore(context.getApplicationContext());
		}
		return instance;
	}

	private PersistentCookieStore(Context context) {
		prefs = context.getSharedPreferences("hb_cookies", Context.MODE_PRIVATE);
		for (Object value : prefs.getAll().values()) {
			try {
				ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode((String) value, Base64.DEFAULT)));
				super.addCookie(((SerializableCookie) in.readObject()).getCookie());
			} catch (Exception e) {
				Logger.e("bad stored cookie %s", e.getMessage());
			}
		}
		clearExpired(new Date());
	}

	@Override
	public synchronized void addCookie(Cookie cookie) {
		super.addCookie(cookie);
		clearExpired(new Date());
		SharedPreferences.Editor editor = prefs.edit().clear();
		for (Cookie c : getCookies()) {
			try {
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				ObjectOutputStream out = new ObjectOutputStream(bytes);
				out.writeObject(new SerializableCookie(c));
				out.close();
				editor.putString(c.getDomain() + c.getPath() + c.getName(), Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
			} catch (Exception e) {
				Logger.e("cookie not stored %s", e.getMessage());
			}
		}
		editor.apply();
	}
}
