package com.talvonia.utility;

import android.content.Context;

import com.drasavel.and.view.loadimg.Md5FileNamer;

/**
 * Signs requests: the sid the hotel server checks is the MD5 (32 hex digits) of the request's
 * values joined with "|", followed by "|" and the app's signing key.
 */
public class Encrypt {
	static final String SIGN_KEY = "talvonia-android";

	public String getEncryptString(Context context, String[] values) {
		StringBuilder sb = new StringBuilder();
		for (String value : values) {
			sb.append(value).append('|');
		}
		sb.append(SIGN_KEY);
		return new Md5FileNamer().name(sb.toString());
	}
}
