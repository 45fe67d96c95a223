package com.talvonia.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A ListView with a pull-to-refresh header (see {@link PullToRefreshBase}).
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	public PullToRefreshListView(Context context) {
		super(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		ListView listView = new ListView(context);
		listView.setId(android.R.id.list);
		return listView;
	}

	/** How often the update-time listener is told, in milliseconds. */
	public static long updateIntervalMillis = 60000L;
	private TimeUpdateListener timeUpdateListener;
	private final Runnable updateTick = new Runnable() {
		public void run() {
			if (timeUpdateListener != null) {
				timeUpdateListener.onUpdateTime();
				postDelayed(this, updateIntervalMillis);
			}
		}
	};

	/** Told when the user pulls the list to refresh. */
	public void setOnRefreshListener(final RefreshListener listener) {
		setOnRefreshListener(new OnRefreshListener<ListView>() {
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				listener.onRefresh();
			}
		});
	}

	/** Told every updateIntervalMillis while the list is shown, for a timed reload. */
	public void setOnUpdateTimeListener(TimeUpdateListener listener) {
		removeCallbacks(updateTick);
		timeUpdateListener = listener;
		if (listener != null)
			postDelayed(updateTick, updateIntervalMillis);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		removeCallbacks(updateTick);
		if (timeUpdateListener != null)
			postDelayed(updateTick, updateIntervalMillis);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		removeCallbacks(updateTick);
	}

	public void setOnScrollListener(AbsListView.OnScrollListener listener) {
		getRefreshableView().setOnScrollListener(listener);
	}

	/** Ready when the first row is shown whole, or the list is empty. */
	@Override
	protected boolean isReadyForPull() {
		ListView list = getRefreshableView();
		if (list.getChildCount() == 0)
			return true;
		View first = list.getChildAt(0);
		return list.getFirstVisiblePosition() == 0 && first.getTop() >= list.getPaddingTop();
	}
}
