package com.talvonia.control;

import android.view.MotionEvent;

/**
 * Asked by a StickyLayout whether it may take a touch from its list (true while the list is at its top).
 */
public interface OnInterceptTouchListener {
	boolean shouldIntercept(MotionEvent event);
}
