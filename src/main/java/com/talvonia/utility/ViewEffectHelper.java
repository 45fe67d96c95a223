package com.talvonia.utility;

import android.view.MotionEvent;
import android.view.View;

/**
 * Gives a view pressed feedback: it is dimmed while touched. Clicks still reach the view.
 */
public class ViewEffectHelper {
	static final float PRESSED_ALPHA = 0.6f;

	public static void applyClickEffect(View view) {
		view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getActionMasked()) {
				case MotionEvent.ACTION_DOWN:
					v.setAlpha(PRESSED_ALPHA);
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					v.setAlpha(1f);
					break;
				}
				return false;
			}
		});
	}
}
