package com.talvonia.common;

/** What the app tells its servers about the device. */
public class DeviceInfo {

	/** The platform name the servers know the app by. */
	public static String getPlatform() {
		return "android";
	}
}
