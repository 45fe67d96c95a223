package com.drasavel.and;

import android.content.Context;

/**
 * Converts density-independent pixels to the screen's pixels.
 */
public class Px {

	public static int dp2px(Context ctx, float dp) {
		return (int) (dp * ctx.getResources().getDisplayMetrics().density + 0.5f);
	}
}
