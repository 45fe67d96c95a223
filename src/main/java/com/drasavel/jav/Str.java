package com.drasavel.jav;

/**
 * Text helpers.
 */
public class Str {

	/**
	 * True for null and for empty text (an EditText's Editable included).
	 */
	public static boolean nil(CharSequence s) {
		return s == null || s.length() == 0;
	}
}
