package com.drasavel.jav.secure;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

/**
 * Base64 (RFC 4648, with padding, no line breaks) of bytes and of text.
 */
public class Base64Coder {

	/**
	 * The Base64 characters of the first len bytes of data.
	 */
	public static char[] encode(byte[] data, int len) {
		return java.util.Base64.getEncoder().encodeToString(Arrays.copyOf(data, len)).toCharArray();
	}

	/**
	 * The Base64 of the text's bytes in the charset.
	 */
	public static String encode(String text, String charset) throws UnsupportedEncodingException {
		byte[] bytes = text.getBytes(charset);
		return new String(encode(bytes, bytes.length));
	}
}
