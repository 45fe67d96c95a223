package com.talvonia.view.wheel.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.talvonia.view.wheel.widget.adapters.WheelViewAdapter;

/**
 * A vertical wheel picker: it shows five rows of its adapter with the current item in the middle.
 * Dragging up or down moves the current item one row per row height dragged; a tap on another row
 * makes that row's item current.
 */
public class WheelView extends LinearLayout {

	private static final int VISIBLE_ITEMS = 5;
	private static final int ROW_HEIGHT_DP = 36;

	private WheelViewAdapter viewAdapter;
	private int currentItem;
	private float lastY;
	private float dragged;
	private boolean scrolling;
	private final DataSetObserver dataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			rebuild();
		}

		@Override
		public void onInvalidated() {
			rebuild();
		}
	};

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
	}

	public void setViewAdapter(WheelViewAdapter adapter) {
		if (viewAdapter != null)
			viewAdapter.unregisterDataSetObserver(dataObserver);
		viewAdapter = adapter;
		if (viewAdapter != null)
			viewAdapter.registerDataSetObserver(dataObserver);
		currentItem = Math.max(0, Math.min(currentItem, count() - 1));
		rebuild();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		setCurrentItem(index, false);
	}

	/** Makes the item at index (kept within the adapter's items) current; animated is not used. */
	public void setCurrentItem(int index, boolean animated) {
		if (count() == 0)
			return;
		index = Math.max(0, Math.min(index, count() - 1));
		if (index == currentItem)
			return;
		currentItem = index;
		rebuild();
	}

	private int count() {
		return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
	}

	private int rowHeight() {
		return Math.round(ROW_HEIGHT_DP * getResources().getDisplayMetrics().density);
	}

	/** Lays out the visible rows around the current item; rows past either end stay empty. */
	private void rebuild() {
		removeAllViews();
		if (viewAdapter == null)
			return;
		currentItem = Math.max(0, Math.min(currentItem, count() - 1));
		for (int i = currentItem - VISIBLE_ITEMS / 2; i <= currentItem + VISIBLE_ITEMS / 2; i++) {
			View row = i >= 0 && i < count() ? viewAdapter.getItem(i, null, this) : viewAdapter.getEmptyItem(null, this);
			if (row == null)
				row = new View(getContext());
			row.setAlpha(i == currentItem ? 1f : 0.4f);
			addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, rowHeight()));
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			dragged = 0;
			return true;
		case MotionEvent.ACTION_MOVE:
			dragged += event.getY() - lastY;
			lastY = event.getY();
			if (Math.abs(dragged) > ViewConfiguration.get(getContext()).getScaledTouchSlop())
				scrolling = true;
			// Dragging down brings earlier items into the middle.
			for (; dragged >= rowHeight(); dragged -= rowHeight())
				setCurrentItem(currentItem - 1);
			for (; dragged <= -rowHeight(); dragged += rowHeight())
				setCurrentItem(currentItem + 1);
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (scrolling) {
				scrolling = false;
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				setCurrentItem(currentItem + (int) (event.getY() / rowHeight()) - VISIBLE_ITEMS / 2);
			}
			return true;
		default:
			return super.onTouchEvent(event);
		}
	}
}
