package com.talvonia.utility.method;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.Map;

/**
 * Helpers shared by the screens.
 */
public class AppUtils {

	/** Sends a broadcast with the map's entries and the bundle as extras. */
	public static void sendBroadcast(Context context, String action, Map<String, String> extras, Bundle bundle) {
		Intent intent = new Intent(action);
		if (extras != null) {
			for (Map.Entry<String, String> entry : extras.entrySet()) {
				intent.putExtra(entry.getKey(), entry.getValue());
			}
		}
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		context.sendBroadcast(intent);
	}

	/** Shows the bitmap over the whole screen for the given milliseconds. */
	public static void showSplash(Activity activity, Bitmap bitmap, int millis) {
		final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		final ImageView splash = new ImageView(activity);
		splash.setImageBitmap(bitmap);
		splash.setScaleType(ImageView.ScaleType.FIT_XY);
		decor.addView(splash, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		decor.postDelayed(new Runnable() {
			@Override
			public void run() {
				decor.removeView(splash);
			}
		}, millis);
	}
}
