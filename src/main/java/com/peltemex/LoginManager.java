/*
 * Static front for the one LoginProxy installed by init. Each call logs a tag message, delegates
 * to the proxy, and turns any Exception, including the one raised before init, into false.
 */
package com.peltemex;

import android.content.Context;

import com.drasavel.and.Logger;

public class LoginManager {
	private static final String TAG = LoginManager.class.getSimpleName();
	private static LoginProxy loginProxy;

	public interface LoginProxy {
		/**
		 * request is passed through untouched; its meaning belongs to the proxy.
		 */
		public boolean requestLogin(Context context, int request);

		public boolean logined(Context context);
	}

	public static void init(LoginProxy loginProxy) {
		LoginManager.loginProxy = loginProxy;
	}

	public static boolean logined(Context context) {
		boolean result = false;
		try {
			Logger.log(TAG, "logined");
			result = loginProxy.logined(context);
		} catch (Exception e) {
			Logger.log(TAG, e);
		}
		// False covers both a proxy answer of no and a caught failure, so callers cannot tell them
		// apart.
		return result;
	}

	public static boolean requestLogin(Context context, int request) {
		boolean result = false;
		try {
			Logger.log(TAG, "requestLogin");
			result = loginProxy.requestLogin(context, request);
		} catch (Exception e) {
			Logger.log(TAG, e);
		}
		return result;
	}

}
