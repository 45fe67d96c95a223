package com.talvonia.control;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView that keeps a group header pinned at its top while the list scrolls. The header
 * view is given with {@link #setPinnedHeaderView}; an adapter that implements
 * {@link PinnedHeaderAdapter} says for each first visible row whether the header shows, and
 * fills it. With another adapter no header is drawn.
 */
public class PinnedHeaderListView extends ListView {

	/** Implemented by an adapter whose rows fall into groups. */
	public interface PinnedHeaderAdapter {
		int PINNED_HEADER_GONE = 0;
		int PINNED_HEADER_VISIBLE = 1;
		/** The row is the last of its group: the next group's row pushes the header up. */
		int PINNED_HEADER_PUSHED_UP = 2;

		/** position counts the adapter's rows, without the list's header views. */
		int getPinnedHeaderState(int position);

		void configurePinnedHeader(View header, int position);
	}

	View headerView;
	boolean headerVisible;
	int headerWidth;
	int headerHeight;

	public PinnedHeaderListView(Context context) {
		super(context);
	}

	public PinnedHeaderListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPinnedHeaderView(View view) {
		headerView = view;
		if (headerView != null)
			setFadingEdgeLength(0);
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (headerView != null) {
			measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
			headerWidth = headerView.getMeasuredWidth();
			headerHeight = headerView.getMeasuredHeight();
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (headerView != null) {
			headerView.layout(0, 0, headerWidth, headerHeight);
			configureHeader();
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (headerView != null) {
			configureHeader();
			if (headerVisible)
				drawChild(canvas, headerView, getDrawingTime());
		}
	}

	private PinnedHeaderAdapter getPinnedAdapter() {
		ListAdapter adapter = getAdapter();
		if (adapter instanceof HeaderViewListAdapter)
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		return adapter instanceof PinnedHeaderAdapter ? (PinnedHeaderAdapter) adapter : null;
	}

	void configureHeader() {
		PinnedHeaderAdapter adapter = getPinnedAdapter();
		int position = getFirstVisiblePosition() - getHeaderViewsCount();
		if (adapter == null || position < 0 || getChildCount() == 0) {
			headerVisible = false;
			return;
		}
		int state = adapter.getPinnedHeaderState(position);
		if (state == PinnedHeaderAdapter.PINNED_HEADER_GONE) {
			headerVisible = false;
			return;
		}
		int y = 0;
		if (state == PinnedHeaderAdapter.PINNED_HEADER_PUSHED_UP) {
			int bottom = getChildAt(0).getBottom();
			if (bottom < headerHeight)
				y = bottom - headerHeight;
		}
		adapter.configurePinnedHeader(headerView, position);
		if (headerView.getTop() != y || headerView.isLayoutRequested()) {
			headerView.measure(MeasureSpec.makeMeasureSpec(headerWidth, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.EXACTLY));
			headerView.layout(0, y, headerWidth, headerHeight + y);
		}
		headerVisible = true;
	}
}
