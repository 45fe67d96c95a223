/*
 * Parses a comma-separated "r,g,b,a" string into a packed ARGB int, and falls back to the caller's
 * default on null, short or unparsable input.
 */
package com.peltemex.cmn;

import com.drasavel.and.Logger;

public class ColorStr {

	private static final String TAG = ColorStr.class.getSimpleName();

	/**
	 * 148,196,103,95
	 * 
	 * @param rgba
	 *            (0-255,0-255,0-255,0-1.0)
	 * @return 转换后整型颜色值
	 */
	public static int fromRgba(String rgba, int def) {
		if (rgba != null) {
			String[] tmps = rgba.split(",");
			if (tmps != null && tmps.length > 3) {

				try {
					int r = Integer.parseInt(tmps[0]);
					int g = Integer.parseInt(tmps[1]);
					int b = Integer.parseInt(tmps[2]);

					float a = Float.parseFloat(tmps[3]);
					// Alpha in (0,1] is scaled, so 0.5 becomes 127; any other value, such as 95,
					// is used as it is.
					int ai = (int) (a > 0 && a <= 1 ? (a * 255) : a);

					return (ai << 24) | (r << 16) | (g << 8) | b;
				} catch (Exception e) {
					Logger.log(TAG, e);
				}
			}
		}

		return def;
	}

}
