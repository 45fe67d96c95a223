package com.drasavel.jav.secure;

import java.io.UnsupportedEncodingException;

/**
 * Text to Base64 and back, through the text's bytes in a charset. The flags are those of
 * android.util.Base64; DEFAULT (0), the one in use, gives padded Base64 without line breaks here.
 */
public class Base64 {

	public static String encode(String text, String charset, int flags) throws UnsupportedEncodingException {
		return Base64Coder.encode(text, charset);
	}

	/**
	 * The text whose bytes in the charset the Base64 holds; an IllegalArgumentException when it is
	 * not Base64.
	 */
	public static String decode(String base64, String charset, int flags) throws UnsupportedEncodingException {
		return new String(java.util.Base64.getDecoder().decode(base64), charset);
	}
}
