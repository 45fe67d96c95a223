package com.drasavel.and;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Directions to a place in the device's map app.
 */
public class GoogleNav {

	/** Opens directions to the point (GCJ coordinates) named name; a toast when no app can. */
	public static void startNavitate(Context ctx, double lat, double lng, String name) {
		Uri uri = Uri.parse("google.navigation:q=" + lat + "," + lng);
		try {
			ctx.startActivity(new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		} catch (ActivityNotFoundException e) {
			Toaster.shows(ctx, "没有可用的导航程序：" + (name == null ? "" : name));
		}
	}
}
