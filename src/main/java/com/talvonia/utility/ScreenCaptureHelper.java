package com.talvonia.utility;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Captures what a screen shows, for the overlay shown when the app comes back from the background.
 */
public class ScreenCaptureHelper {

	/** Minutes away before the overlay is shown. */
	public int minInterval = 5;
	/** Seconds the overlay stays. */
	public int duration = 2;

	public ScreenCaptureHelper(Activity activity) {
	}

	/** The window's content as a bitmap, or null while it has no size. */
	public Bitmap getBitmap(Activity activity) {
		View view = activity.getWindow().getDecorView();
		if (view.getWidth() <= 0 || view.getHeight() <= 0) {
			return null;
		}
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}
}
