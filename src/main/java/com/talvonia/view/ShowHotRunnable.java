package com.talvonia.view;

import android.graphics.PixelFormat;
import android.view.WindowManager;

/**
 * Puts LocationList's section label (hidden until a scroll shows it) over the screen's centre.
 */
class ShowHotRunnable implements Runnable {
	private final LocationList activity;

	ShowHotRunnable(LocationList activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
		LocationList.getWindowManagerRef(activity).addView(LocationList.getHotTextView(activity), params);
		LocationList.setResumed(activity, true);
	}
}
