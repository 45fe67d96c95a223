package com.talvonia.utility;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;

/**
 * Small helpers for views.
 */
public class ViewUtil {

	public static void initClickable(View view) {
		view.setClickable(true);
	}

	/** Dims the view while it is pressed. */
	public static void applyPressedEffect(View view) {
		view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN)
					v.setAlpha(0.6f);
				else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
					v.setAlpha(1f);
				return false;
			}
		});
	}

	/** Lets touches up to the given distances around the view reach it. */
	public static void expandTouchArea(final View view, final int left, final int top, final int right, final int bottom) {
		final View parent = (View) view.getParent();
		parent.post(new Runnable() {
			@Override
			public void run() {
				Rect rect = new Rect();
				view.getHitRect(rect);
				rect.left -= left;
				rect.top -= top;
				rect.right += right;
				rect.bottom += bottom;
				parent.setTouchDelegate(new TouchDelegate(rect, view));
			}
		});
	}
}
