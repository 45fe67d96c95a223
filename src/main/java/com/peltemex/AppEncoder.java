/*
 * Forwards parameters to an AppEncoder implementation installed through init. Null entries are
 * replaced with "" in the caller's own array. Any Exception or UnsatisfiedLinkError, including
 * calling before init, is rethrown as IOException with the message only.
 */
package com.peltemex;

import android.content.Context;

import com.drasavel.and.Logger;

import java.io.IOException;

public abstract class AppEncoder {
	private static final String TAG = AppEncoder.class.getSimpleName();

	public abstract String jniEncode(Context context, String[] params);

	private static AppEncoder encoder;

	public static String encode(Context context, String... params)
			throws IOException {
		try {
			// A null array returns null instead of throwing.
			if (params == null) {
				Logger.log(TAG, "params null");
				return null;
			}
			for (int i = 0; i < params.length; i++) {
				if (params[i] == null)
					params[i] = "";
			}
			return encoder.jniEncode(context, params);
		} catch (Exception e) {
			throw new IOException(e.getMessage());
		} catch (UnsatisfiedLinkError e) {
			throw new IOException(e.getMessage());
		}
	}

	public static void init(AppEncoder encoder) {
		AppEncoder.encoder = encoder;
	}
}
