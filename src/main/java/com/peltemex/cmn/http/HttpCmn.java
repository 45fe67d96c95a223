package com.peltemex.cmn.http;

import android.content.Context;
import android.content.pm.PackageManager;

import com.drasavel.and.SharePrefer;
import com.drasavel.and.view.loadimg.Md5FileNamer;
import com.drasavel.jav.Str;
import com.peltemex.cmn.httpdata.User;

import java.util.HashMap;
import java.util.Map;

/**
 * What every request to the hotel server carries, and the signed-in user it is made for. The user
 * is the host app's: its user_profile preferences (userid, phone, authcode) are shared.
 */
public class HttpCmn {
	/** The version of the payment protocol the pay calls speak. */
	static final String PAY_VERSION = "2";

	/**
	 * The client's platform and version.
	 */
	public static Map<String, Object> cmnParams(Context ctx) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("client", "android");
		params.put("ver", appVersion(ctx));
		return params;
	}

	/**
	 * The common parameters for the train server, which also wants the train app's device id.
	 */
	public static Map<String, Object> cmnParams_gt(Context ctx) {
		Map<String, Object> params = cmnParams(ctx);
		params.put("uuid", SharePrefer.getValue(ctx, 0, "gtgj_setting", "UUID", ""));
		return params;
	}

	/**
	 * The user's auth code ("" when nobody is signed in) as Authorization, and gzip accepted.
	 */
	public static Map<String, Object> cmnHeaders(Context ctx) {
		Map<String, Object> headers = new HashMap<String, Object>();
		headers.put("Authorization", SharePrefer.getValue(ctx, 0, "user_profile", "authcode", ""));
		headers.put("Accept-Encoding", "gzip");
		return headers;
	}

	/**
	 * Adds the payment protocol's version unless the parameters name one already.
	 */
	public static void ensurePayVersion(Map<String, Object> params) {
		if (!params.containsKey("payver")) {
			params.put("payver", PAY_VERSION);
		}
	}

	/** The signed-in user's id in the host app, "" when nobody is signed in. */
	public static String getUid_hb(Context ctx) {
		return SharePrefer.getValue(ctx, 0, "user_profile", "userid", "");
	}

	/** The user's id at the train server, "" before it gave one. */
	public static String getUid_gt(Context ctx) {
		return SharePrefer.getValue(ctx, 0, "gtgj_setting", "uid", "");
	}

	public static String getUserPhone(Context ctx) {
		return SharePrefer.getValue(ctx, 0, "user_profile", "phone", "");
	}

	/**
	 * The signed-in user (id, phone, auth code as ua), or null when nobody is signed in.
	 */
	public static User getLoginedUser(Context ctx) {
		String authcode = SharePrefer.getValue(ctx, 0, "user_profile", "authcode", null);
		if (Str.nil(authcode)) {
			return null;
		}
		User user = new User();
		user.setPuserid(getUid_hb(ctx));
		user.setPhone(getUserPhone(ctx));
		user.setUa(authcode);
		return user;
	}

	/**
	 * The AES key (16 characters) for a user's card data: the first half of the MD5 of
	 * "bank:" + uid, in hex. The server derives the same key from the uid sent with the card.
	 */
	public static String getBankKey(String uid) {
		return new Md5FileNamer().name("bank:" + uid).substring(0, 16);
	}

	private static String appVersion(Context ctx) {
		try {
			return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}
}
