package com.talvonia.utility;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Slides a view's height open or shut. A view that is not VISIBLE when the animation is made
 * opens from 0 to its full height (it is made VISIBLE with height 0 first); a VISIBLE view
 * shuts from its full height to 0. The full height is the layout height set by
 * {@link #initHeight} or {@link #prepare}.
 */
public class HeightSlideAnimation extends Animation {
	private final View view;
	private final int fullHeight;
	private final boolean opening;

	public HeightSlideAnimation(View view, int durationMillis) {
		this.view = view;
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		int h = lp != null ? lp.height : 0;
		if (h <= 0)
			h = view.getHeight();
		this.fullHeight = h;
		this.opening = view.getVisibility() != View.VISIBLE;
		if (opening && lp != null) {
			lp.height = 0;
			view.setLayoutParams(lp);
			view.setVisibility(View.VISIBLE);
		}
		setDuration(durationMillis);
	}

	/** Sets the view's layout height to the given pixels: the height it opens to or shuts from. */
	public static void initHeight(View view, int height) {
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		if (lp == null)
			return;
		lp.height = height;
		view.setLayoutParams(lp);
	}

	/** Fixes the view's layout height at its current (or measured) height, so it can be shut. */
	public static void prepare(Context context, View view) {
		int h = view.getHeight();
		if (h <= 0) {
			int width = View.MeasureSpec.makeMeasureSpec(context.getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.AT_MOST);
			view.measure(width, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			h = view.getMeasuredHeight();
		}
		initHeight(view, h);
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		if (lp == null)
			return;
		float part = opening ? interpolatedTime : 1f - interpolatedTime;
		lp.height = (int) (fullHeight * part);
		view.requestLayout();
	}

	@Override
	public boolean willChangeBounds() {
		return true;
	}
}
