package com.talvonia.utility;

import android.content.Context;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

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
		try {
			byte[] md5 = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8));
			return String.format("%032x", new BigInteger(1, md5));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
