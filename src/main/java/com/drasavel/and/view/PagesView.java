package com.drasavel.and.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.TranslateAnimation;
import android.widget.Adapter;
import android.widget.FrameLayout;

/**
 * A horizontal pager: shows one page (the adapter's view for the selected position) at a time.
 * A horizontal swipe, {@link #showNext()} or {@link #showPrevious()} slides to the next or
 * previous page; {@link #setSelection(int)} jumps to a page. The {@link PageListener} is told
 * each page that comes into view.
 */
public class PagesView extends FrameLayout {

	/** Told the page shown: its view, its page number and its adapter position (the same here). */
	public interface PageListener {
		void onPage(View v, int page, int selectItem);
	}

	/** Time of a page slide at speed 1. */
	static final int SLIDE_MILLIS = 300;

	Adapter adapter;
	PageListener pageListener;
	float speed = 1f;
	int current = -1;
	View currentView;
	final int touchSlop;
	float downX;
	float downY;
	boolean dragging;

	final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			int count = adapter.getCount();
			if (count == 0) {
				removeAllViews();
				currentView = null;
				current = -1;
			} else {
				showPage(Math.max(0, Math.min(current, count - 1)), 0);
			}
		}
	};

	public PagesView(Context context) {
		this(context, null);
	}

	public PagesView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setAdapter(Adapter adapter) {
		if (this.adapter != null)
			this.adapter.unregisterDataSetObserver(observer);
		this.adapter = adapter;
		removeAllViews();
		currentView = null;
		current = -1;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
			if (adapter.getCount() > 0)
				showPage(0, 0);
		}
	}

	public Adapter getAdapter() {
		return adapter;
	}

	public void setPageListener(PageListener listener) {
		pageListener = listener;
	}

	/** How fast pages slide: 2 is twice as fast as 1. */
	public void setSpeed(float speed) {
		if (speed > 0)
			this.speed = speed;
	}

	/** Shows the page at position (clamped to the adapter's range) without sliding. */
	public void setSelection(int position) {
		if (adapter == null || adapter.getCount() == 0)
			return;
		showPage(Math.max(0, Math.min(position, adapter.getCount() - 1)), 0);
	}

	public void showNext() {
		if (adapter != null && current + 1 < adapter.getCount())
			showPage(current + 1, 1);
	}

	public void showPrevious() {
		if (adapter != null && current > 0)
			showPage(current - 1, -1);
	}

	/** direction: 1 slides in from the right, -1 from the left, 0 no slide. */
	void showPage(int position, int direction) {
		current = position;
		View view = adapter.getView(position, null, this);
		removeAllViews();
		addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		currentView = view;
		if (direction != 0 && getWidth() > 0) {
			TranslateAnimation slide = new TranslateAnimation(direction * getWidth(), 0, 0, 0);
			slide.setDuration((long) (SLIDE_MILLIS / speed));
			view.startAnimation(slide);
		}
		if (pageListener != null)
			pageListener.onPage(view, position, position);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downY = event.getY();
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = event.getX() - downX;
			if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(event.getY() - downY))
				dragging = true;
			break;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downY = event.getY();
			return true;
		case MotionEvent.ACTION_MOVE:
			if (!dragging && Math.abs(event.getX() - downX) > touchSlop)
				dragging = true;
			if (dragging && currentView != null)
				currentView.setTranslationX(event.getX() - downX);
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			float dx = event.getX() - downX;
			if (currentView != null)
				currentView.setTranslationX(0);
			boolean swiped = dragging && event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dx) > getWidth() / 5f;
			dragging = false;
			if (swiped) {
				if (dx < 0)
					showNext();
				else
					showPrevious();
			}
			return true;
		}
		return false;
	}
}
