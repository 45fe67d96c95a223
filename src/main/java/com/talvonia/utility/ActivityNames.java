package com.talvonia.utility;

/**
 * Names and settings shared by the screens.
 */
public class ActivityNames {

	/** Minutes between two resumes after which the screens are told to refresh. */
	public static int refreshIntervalMinutes = 30;
}
