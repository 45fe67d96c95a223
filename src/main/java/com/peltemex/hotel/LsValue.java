/*
 * Mutable static fields that hold state shared across the whole process.
 */
package com.peltemex.hotel;

public class LsValue {
	public static boolean cityChanged = false;
	public static String fromad;
	public static String idNumStr;
	public static long payStartTime;
}
