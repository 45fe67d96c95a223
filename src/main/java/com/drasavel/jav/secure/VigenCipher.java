package com.drasavel.jav.secure;

/**
 * A Vigenère cipher over the 64 Base64 characters: each of them moves forward (encode) or back
 * (decode) in that alphabet by the next key character's code, taken modulo 64; other characters
 * ("=" padding) stay as they are. decode(encode(s, key), key) gives s again, so Base64 text stays
 * Base64 text.
 */
public class VigenCipher {
	private static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

	public static String encode(String text, String key) {
		return shift(text, key, 1);
	}

	public static String decode(String text, String key) {
		return shift(text, key, -1);
	}

	private static String shift(String text, String key, int direction) {
		StringBuilder sb = new StringBuilder(text.length());
		int k = 0;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			int index = ALPHABET.indexOf(c);
			if (index < 0) {
				sb.append(c);
			} else {
				int step = key.charAt(k++ % key.length()) % 64;
				sb.append(ALPHABET.charAt(Math.floorMod(index + direction * step, 64)));
			}
		}
		return sb.toString();
	}
}
