/*
 * Turns request failures into short user-facing toasts and handles server result codes. msg maps
 * an exception to text, and show displays either that text or the description from a Data header.
 * xmlmsg reports XML parse failures from a separate thread.
 */
package com.peltemex.cmn.http;

import android.content.Context;

import com.drasavel.and.Logger;
import com.drasavel.and.SharePrefer;
import com.drasavel.and.Toaster;
import com.peltemex.LoginManager;
import com.peltemex.cmn.httpdata.Data;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.Map;

import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

public class HttpErrorShow {
	private static final String TAG = HttpErrorShow.class.getSimpleName();

	/**
	 * Order matters here: the socket and encoding checks must come before the IOException check,
	 * because those types are IOException subclasses. Anything else falls back to getMessage,
	 * which may be null.
	 */
	public static String msg(final Exception result) {
		if (result == null) {
			return null;
		}
		Logger.log(TAG, result);
		if (result instanceof SocketTimeoutException) {
			return "连接超时！";
		}
		if (result instanceof SocketException) {
			return "连接失败！";
		}
		if (result instanceof UnsupportedEncodingException) {
			return "数据编码错误！";
		}
		if (result instanceof JSONException) {
			return "Json解析错误！";
		}
		if (result instanceof XmlPullParserException) {
			return "Xml解析错误！";
		}
		if (result instanceof IOException) {
			return "请求失败！";
		}
		return result.getMessage();
	}

	public static <T> void show(Context ctx, Data<T> d) {
		if (d != null && d.getHd() != null) {
			// A code of zero or below counts as failure. A code of -401 also clears the stored
			// authcode and asks the user to log in again.
			if (d.getHd().getCode() <= 0) {
				Toaster.shows(ctx, d.getHd().getDesc());
				// token invalid
				if(d.getHd().getCode() == -401){
					SharePrefer.setValue(ctx, 0, "user_profile", "authcode", null);
					LoginManager.requestLogin(ctx, 0);
				}
			}
		}
	}

	public static void show(Context ctx, Exception result) {
		String msg = msg(result);
		if (msg != null) {
			Toaster.shows(ctx, msg);
		}
	}
	
	public static void xmlmsg(final Map<String, Object> headers,final String url,final Exception result,final String auth) {
		if (result instanceof XmlPullParserException) {
			// The report runs on its own thread, so xmlmsg returns at once.
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						new HttpApi().xmlErro(headers, 0, url, auth);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}).start();
		}
	}
}
