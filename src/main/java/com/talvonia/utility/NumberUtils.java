package com.talvonia.utility;

/** Numbers for display. */
public class NumberUtils {

	/** The amount rounded to the cent. */
	public static double format(double amount) {
		return Math.round(amount * 100) / 100.0;
	}
}
