/*
 * Keeps a section header pinned to the top of a ListView; a HeaderBinder creates the header and
 * fills it in. On each scroll computation the header is bound to the first visible position. When
 * the next row is itself a header, the pinned one shifts up so the incoming header pushes it out.
 * The pinned header is measured in onMeasure, placed in onLayout and computeScroll, and drawn last
 * in dispatchDraw so it covers the rows.
 */
package com.drasavel.and.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

/***
 * StickyHeaderListView
 *
 */
public class StickyHeaderListView extends ListView {
	private HeaderBinder binder;
	private ViewGroup stickHeader;

	/***
	 * <p>
	 * 
	 *      ~~~~~~~~~HEAD~~~~~~~~~
	 * 
	 *      ----------------------
	 * 
	 *      ~~~~~~~~~ROW~~~~~~~~~~
	 * 
	 *      ----------------------
	 * 
	 *      ~~~~~~~~~ROW~~~~~~~~~~
	 * 
	 *      ----------------------
	 * 
	 *      ~~~~~~~~~HEAD~~~~~~~~~ # PUSH STICK
	 * 
	 *      ----------------------
	 * 
	 *      ~~~~~~~~~ROW~~~~~~~~~~ # PUSHED
	 * 
	 * <p>
	 * 
	 *      ~~~~~~~~~ROW~~~~~~~~~~
	 * 
	 *      ----------------------
	 * 
	 *      ~~~~~~~~~ROW~~~~~~~~~~
	 * 
	 *      ----------------------
	 * 
	 *      ~~~~~~~~~HEAD~~~~~~~~~
	 * 
	 *      ----------------------
	 */
	public StickyHeaderListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFadingEdgeLength(0);
	}

	public void computeScroll() {
		super.computeScroll();
		View rowZero = getChildAt(0);
		int headPos = getFirstVisiblePosition();
		if (rowZero == null || binder == null) {
			return;
		}
		if (stickHeader == null) {
			// The first call passes null so the binder creates the header view.
			stickHeader = binder.bindHeader(stickHeader, headPos);
			requestLayout(); // lay out the new header
		} else {
			binder.bindHeader(stickHeader, headPos);
		}
		if (binder.isHeader(headPos + 1)) { // si le premier au second est un header
			// With a pinned header 60 tall and the first row ending at 40, translateY is 40 - 60 =
			// -20, which lifts the header 20 pixels above the top. Once the row ends at 60 or
			// lower, translateY is 0.
			int pushHeight = rowZero.getBottom();
			int stickHeight = stickHeader.getHeight();
			int translateY = pushHeight < stickHeight ? pushHeight - stickHeight : 0;
			// Re-layout happens only when the top actually moves, because this runs on every
			// scroll computation.
			if (stickHeader.getTop() != translateY) {
				stickHeader.layout(0, translateY, stickHeader.getMeasuredWidth(),
						translateY + stickHeader.getMeasuredHeight());
			}
		} else {
			binder.bindHeader(stickHeader, headPos);
			if (stickHeader.getTop() != 0) {
				stickHeader.layout(0, 0, stickHeader.getMeasuredWidth(),
						 stickHeader.getMeasuredHeight());
			}
		}
	}

	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// Drawn after the rows so it sits above them; nothing is drawn while the binder reports no
		// rows.
		if (stickHeader != null && binder.getCount() > 0) {
			drawChild(canvas, stickHeader, getDrawingTime());
		}
	}

	protected void onLayout(boolean change, int l, int t, int r, int b) {
		super.onLayout(change, l, t, r, b);
		if (stickHeader != null) {
			stickHeader.layout(0, 0, stickHeader.getMeasuredWidth(),
					stickHeader.getMeasuredHeight());
		}
	}

	protected void onMeasure(int width, int height) {
		super.onMeasure(width, height);
		if (stickHeader != null) {
			ViewGroup.LayoutParams lp = stickHeader.getLayoutParams();
			if (lp == null) {
				// A header without layout params is measured at full width and its own height.
				lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
			}
			int wSpec = getChildMeasureSpec(width, getPaddingLeft()
					+ getPaddingRight(), lp.width);
			int hSpec = getChildMeasureSpec(height, getPaddingTop()
					+ getPaddingBottom(), lp.height);
			stickHeader.measure(wSpec, hSpec);
		}
	}

	public void setHeaderBinder(HeaderBinder binder) {
		this.binder = binder;
	}

	/***
	 * HeaderBinder
	 *
	 */
	public interface HeaderBinder {
		/***
		 * if viewGroup is null, return new header
		 * 
		 * @param viewGroup
		 * @param position
		 * @return
		 */
		ViewGroup bindHeader(ViewGroup viewGroup, int position);

		/***
		 * 
		 * @param position
		 * @return true if position is header, false if not or inexist
		 */
		boolean isHeader(int position);

		/***
		 * 
		 * @return total rows
		 */
		int getCount();
	}
}
