/*
 * Shows a vertical column of index labels, one per string, for a finger to slide along. The layout
 * intercepts every touch and hands each event to all its labels. Each label tests whether the
 * point lies inside its bounds. It reports its index to the IndexListener only when that index
 * differs from the shared pos field. The background switches to the on drawable at finger down and
 * to the off one at finger up.
 */
package com.drasavel.and.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drasavel.and.Draw;

import java.util.ArrayList;
import java.util.List;

/***
 * VertiIndexsView
 *
 */
public class VertiIndexsView extends LinearLayout {
	private ArrayList<String> strs;
	private int itemTxtSize;
	private int itemTxtColor;
	private Drawable bgOn;
	private Drawable bgOff;
	int pos = -1;
	IndexListener indexListen;

	public VertiIndexsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		strs = new ArrayList<String>();
	}

	/**
	 * Null drawables keep the earlier ones; a size or colour of 0 selects the defaults applied in
	 * showIndexs.
	 */
	public void init(Drawable on, Drawable off, int txtSize, int txtColor) {
		if (on != null) {
			bgOn = on;
		}
		if (off != null) {
			bgOff = off;
		}
		itemTxtSize = txtSize;
		itemTxtColor = txtColor;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (bgOn == null) {
			// Without an on drawable, one is built through Draw.drawRect the first time a measured
			// width is known.
			bgOn = Draw.drawRect(null, 0x66999999, getMeasuredWidth() / 2);
		}
	}

	public boolean onTouchEvent(MotionEvent event) {
		for (int i = 0; i < getChildCount(); i++) {
			// The event is passed on unchanged, in this view's coordinates. That is why each label
			// compares it with its own left, top, right and bottom, which use the same
			// coordinates.
			getChildAt(i).dispatchTouchEvent(event);
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			setBackgroundDrawable(bgOn);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			setBackgroundDrawable(bgOff);
		}
		return true;
	}

	public void setIndexListener(IndexListener indexListen) {
		this.indexListen = indexListen;
	}

	public void showIndexs(List<String> newStrs) {
		removeAllViewsInLayout();
		strs.clear();
		if (newStrs != null && newStrs.size() > 0) {
			strs.addAll(newStrs);
		}
		int size = strs.size();
		if (size > 0) {
			// A weight of 1 on every label splits the height equally among them.
			LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1);
			for (int i = 0; i < size; i++) {
				IndexTextView index = new IndexTextView(getContext(), i);
				index.setText(strs.get(i));
				index.setMaxLines(1);
				index.setGravity(Gravity.CENTER);
				index.setLayoutParams(params);
				addView(index);
				index.setTextSize(TypedValue.COMPLEX_UNIT_SP, itemTxtSize != 0 ? itemTxtSize
						: 10);
				index.setTextColor(itemTxtColor != 0 ? itemTxtColor : Color.BLACK);
			}
		}
	}

	/***
	 * IndexListener
	 *
	 */
	public interface IndexListener {
		void onIndex(int position);
	}

	class IndexTextView extends TextView {
		private int index;

		public IndexTextView(Context context, int index) {
			super(context);
			this.index = index;
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			// The comparisons are strict, so a point exactly on the border between two labels
			// selects neither.
			if (event.getX() > getLeft()
					&& event.getX() < getRight()
					&& event.getY() > getTop()
					&& event.getY() < getBottom() && pos != index) {
				pos = index;
				if (indexListen != null) {
					indexListen.onIndex(index);
				}
			}
			return true;
		}
	}
}
