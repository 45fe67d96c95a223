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
	 * The Base64 of the text's bytes in the charset; null for a charset the machine lacks.
	 */
	public static String encode(String text, String charset) {
		try {
			byte[] bytes = text.getBytes(charset);
			return new String(encode(bytes, bytes.length));
		} catch (UnsupportedEncodingException e) {
			return null;
		}
	}

	/**
	 * The text whose bytes in the charset the Base64 holds; an IllegalArgumentException when it is
	 * not Base64.
	 */
	public static String decode(String base64, String charset) throws UnsupportedEncodingException {
		return new String(java.util.Base64.getDecoder().decode(base64), charset);
	}
}
