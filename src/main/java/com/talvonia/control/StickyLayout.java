package com.talvonia.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvonia.view.R;

/**
 * A header over a list: pulling down while the list is at its top (the listener says so) shows
 * the header, pushing up hides it so the list gets the room. The header's sync line
 * (R.id.sticky_sync_time) tells when the passes were last synced with the ticket records.
 */
public class StickyLayout extends LinearLayout {

	private OnInterceptTouchListener listener;
	private float downY;

	public StickyLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setOnGiveUpTouchEventListener(OnInterceptTouchListener listener) {
		this.listener = listener;
	}

	public void setAutoSyncDETRTime(String time) {
		TextView sync = (TextView) findViewById(R.id.sticky_sync_time);
		if (sync != null) {
			sync.setText(time == null || time.length() == 0 ? "" : "航程同步于 " + time);
			sync.setVisibility(time == null || time.length() == 0 ? GONE : VISIBLE);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downY = event.getY();
			return false;
		}
		if (event.getAction() != MotionEvent.ACTION_MOVE || listener == null || getChildCount() < 2)
			return false;
		float dy = event.getY() - downY;
		View header = getChildAt(0);
		boolean pullDown = dy > ViewConfiguration.get(getContext()).getScaledTouchSlop();
		boolean pushUp = -dy > ViewConfiguration.get(getContext()).getScaledTouchSlop();
		return (pullDown && header.getVisibility() != VISIBLE && listener.shouldIntercept(event))
				|| (pushUp && header.getVisibility() == VISIBLE);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_MOVE && getChildCount() > 1)
			getChildAt(0).setVisibility(event.getY() > downY ? VISIBLE : GONE);
		return true;
	}
}
