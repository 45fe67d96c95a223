package com.talvonia.control;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * A LinearLayout whose content slides sideways: smoothScroll(dx) scrolls it by dx pixels (a
 * positive width shows the panel beyond its right edge, the negative one brings it back).
 */
public class ScrollerLinearLayout extends LinearLayout {

	private final Scroller scroller;

	public ScrollerLinearLayout(Context context) {
		this(context, null);
	}

	public ScrollerLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
	}

	/** True while the content is scrolled away from its start. */
	public boolean isScrolled() {
		return scroller.getFinalX() != 0;
	}

	public void smoothScroll(int dx) {
		scroller.startScroll(scroller.getFinalX(), 0, dx, 0, 300);
		invalidate();
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), 0);
			postInvalidate();
		}
	}
}
