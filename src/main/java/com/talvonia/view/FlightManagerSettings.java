/*
 * Compile-time constant flags; every debug switch is false and only PAY_RELEASE is true, so code
 * guarded by them is fixed when compiled.
 */
package com.talvonia.view;

public class FlightManagerSettings {
	public final static boolean CONFIG_DEBUG = false;
	public final static boolean PAY_RELEASE = true;
	public final static boolean CHECKIN_DEBUG = false;
	public final static boolean EDIT_AD_TEST_DEBUG = false;

	public final static boolean PARSER_DEBUG = false;
	public final static boolean DEBUG = false;
	public final static boolean CODE_DEBUG = false;
}
