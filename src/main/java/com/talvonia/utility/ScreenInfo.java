package com.talvonia.utility;

import android.content.res.Resources;

/** The device's screen size in pixels. */
public class ScreenInfo {

	public static int DEVICE_WIDTH = Resources.getSystem().getDisplayMetrics().widthPixels;

	public static int DEVICE_HEIGHT = Resources.getSystem().getDisplayMetrics().heightPixels;
}
