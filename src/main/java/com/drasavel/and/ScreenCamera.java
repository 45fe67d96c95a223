/*
 * Renders views into bitmaps through the view drawing cache and reports view bounds in screen,
 * window or local coordinates. captureScreen draws the window's decor view and crops off the
 * status bar.
 */
package com.drasavel.and;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ScreenCamera {

	private static final String TAG = ScreenCamera.class.getSimpleName();

	public static Bitmap captureScreen(Activity a) {
		Bitmap bitmap = null;
		try {
			View dv = a.getWindow().getDecorView();
			Bitmap b = drawView(a, dv, false);

			int w = Client.getDeviceWidth(a);
			int h = Client.getDeviceHeight(a);

			int top = Client.getStatusBarHeight(a);
			// Keeps the rows from the status-bar height down; e.g. a height of 1920 and a top of
			// 72 give a 1848-pixel-tall bitmap at device width.
			bitmap = Bitmap.createBitmap(b, 0, top, w, h - top);

		} catch (Exception e) {
			Logger.log(TAG, e);
		}
		return bitmap;
	}
	
	/**
	 * Inflates the layout with no parent, so it has no size until drawView measures it.
	 */
	public static Bitmap drawView(Context cx, int viewId){
		View v = LayoutInflater.from(cx).inflate(viewId, null, false);
		return drawView(cx, v, true);
	}

	public static Bitmap drawView(Context cx, View v, boolean measure) {
		Bitmap bitmap = null;
		try {
			// Measure to ending layout bounds
			if (measure) {
				// UNSPECIFIED lets the view take its wanted size; layout then places it at 0,0 so
				// the cache gets nonzero bounds.
				v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
				v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
			}
			v.setDrawingCacheEnabled(true);
			v.buildDrawingCache();
			bitmap = v.getDrawingCache(true);
		} catch (Exception e) {
			Logger.log(TAG, e);
		}
		return bitmap;
	}

	/**
	 * includeStatus picks screen coordinates, which include the status bar area, over window
	 * coordinates. The rect spans the view's current width and height.
	 */
	public static Rect getViewAbsRect(View view, boolean includeStatus){
		int[] locInWindow = new int[2];  
		if (includeStatus){
			view.getLocationOnScreen(locInWindow);
		}else{
			view.getLocationInWindow(locInWindow);
		}
		
		Rect r = new Rect();
		r.left = locInWindow[0];
		r.top = locInWindow[1];
		r.right = r.left + view.getWidth();
		r.bottom = r.top + view.getHeight();
		return r;
	}

	public static Rect getViewDrawRect(View child) {
		Rect frame = new Rect();  
		// Fills the view's visible drawing bounds in its own coordinates, offset by any scroll.
		child.getDrawingRect(frame);
		return frame;
	}
	
}
