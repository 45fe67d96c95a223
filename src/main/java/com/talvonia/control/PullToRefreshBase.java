package com.talvonia.control;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talvonia.view.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A vertical layout of a refresh header over a scrolling view (made by the subclass). Pulling
 * the view down while it is at its top opens the header; letting go once it is fully open
 * starts a refresh and calls the {@link OnRefreshListener}. {@link #startRefresh()} starts one
 * from code; {@link #onRefreshComplete()} closes the header and records the update time.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/** Told when a refresh starts. */
	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	/** Turns the time of the last refresh into the text the header shows under its state. */
	public interface LastUpdatedTimeCallback {
		CharSequence getUpdatedTimeLabel(CharSequence time);
	}

	public static final int STATE_RESET = 0;
	public static final int STATE_PULL_TO_REFRESH = 1;
	public static final int STATE_RELEASE_TO_REFRESH = 2;
	public static final int STATE_REFRESHING = 3;

	/** Pulled distance is divided by this, so the header opens slower than the finger moves. */
	static final float FRICTION = 2.0f;

	final T refreshableView;
	final HeaderLayout headerLayout;
	OnRefreshListener<T> onRefreshListener;
	LastUpdatedTimeCallback updatedTimeCallback;
	int state = STATE_RESET;
	final int touchSlop;
	float downY;
	float downX;
	boolean dragging;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		headerLayout = new HeaderLayout(context);
		addView(headerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
		refreshableView = createRefreshableView(context, attrs);
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
	}

	/** Makes the view that scrolls under the header. */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** Whether the view is scrolled to its top, so a pull down opens the header. */
	protected abstract boolean isReadyForPull();

	public final T getRefreshableView() {
		return refreshableView;
	}

	/** The header: its child 0 holds the progress, state and time views. */
	public final HeaderLayout getHeaderLayout() {
		return headerLayout;
	}

	public final void setOnRefreshListener(OnRefreshListener<T> listener) {
		onRefreshListener = listener;
	}

	public final void setOnUpdateTimeListener(LastUpdatedTimeCallback callback) {
		updatedTimeCallback = callback;
	}

	public final boolean isRefreshing() {
		return state == STATE_REFRESHING;
	}

	/** Opens the header and starts a refresh, as a full pull would. */
	public final void startRefresh() {
		if (state == STATE_REFRESHING)
			return;
		setState(STATE_REFRESHING);
		setHeaderHeight(headerLayout.getContentHeight());
		if (onRefreshListener != null)
			onRefreshListener.onRefresh(this);
	}

	/** Ends a refresh: closes the header and shows now as the last update time. */
	public final void onRefreshComplete() {
		if (state == STATE_REFRESHING) {
			CharSequence time = new SimpleDateFormat("MM-dd HH:mm").format(new Date());
			headerLayout.setLastUpdated(updatedTimeCallback != null ? updatedTimeCallback.getUpdatedTimeLabel(time)
					: getContext().getString(R.string.ui_ptr_last_updated, time));
		}
		setState(STATE_RESET);
		setHeaderHeight(0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (state == STATE_REFRESHING)
			return false;
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getY();
			downX = event.getX();
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = event.getY() - downY;
			if (dy > touchSlop && dy > Math.abs(event.getX() - downX) && isReadyForPull()) {
				dragging = true;
				downY = event.getY();
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			break;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (state == STATE_REFRESHING)
			return false;
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getY();
			return isReadyForPull();
		case MotionEvent.ACTION_MOVE:
			if (!dragging) {
				if (event.getY() - downY > touchSlop && isReadyForPull()) {
					dragging = true;
					downY = event.getY();
				}
				return true;
			}
			int height = Math.max(0, (int) ((event.getY() - downY) / FRICTION));
			setHeaderHeight(height);
			setState(height >= headerLayout.getContentHeight() ? STATE_RELEASE_TO_REFRESH
					: height > 0 ? STATE_PULL_TO_REFRESH : STATE_RESET);
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (!dragging)
				return false;
			dragging = false;
			if (state == STATE_RELEASE_TO_REFRESH) {
				startRefresh();
			} else {
				setState(STATE_RESET);
				setHeaderHeight(0);
			}
			return true;
		}
		return false;
	}

	void setState(int newState) {
		if (state == newState)
			return;
		state = newState;
		headerLayout.showState(newState);
	}

	void setHeaderHeight(int height) {
		LayoutParams lp = (LayoutParams) headerLayout.getLayoutParams();
		lp.height = height;
		headerLayout.setLayoutParams(lp);
	}

	/**
	 * The header: a frame that opens to the pulled height, holding (as child 0) a row with a
	 * progress spinner, the state text and the last update time, kept at its bottom.
	 */
	public static class HeaderLayout extends LinearLayout {
		final LinearLayout content;
		final ProgressBar progress;
		final TextView stateText;
		final TextView timeText;

		HeaderLayout(Context context) {
			super(context);
			setOrientation(VERTICAL);
			setGravity(Gravity.BOTTOM);
			int pad = dp(10);
			content = new LinearLayout(context);
			content.setOrientation(HORIZONTAL);
			content.setGravity(Gravity.CENTER);
			content.setPadding(pad, pad, pad, pad);
			progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
			progress.setVisibility(GONE);
			content.addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			LinearLayout texts = new LinearLayout(context);
			texts.setOrientation(VERTICAL);
			texts.setGravity(Gravity.CENTER_HORIZONTAL);
			texts.setPadding(pad, 0, 0, 0);
			stateText = new TextView(context);
			stateText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			stateText.setText(R.string.ui_ptr_pull);
			texts.addView(stateText);
			timeText = new TextView(context);
			timeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
			timeText.setVisibility(GONE);
			texts.addView(timeText);
			content.addView(texts, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}

		int dp(int value) {
			return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
		}

		/** The height of the fully open header. */
		int getContentHeight() {
			if (content.getHeight() > 0 && content.getHeight() < getHeight())
				return content.getHeight();
			int width = getWidth() > 0 ? MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY)
					: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			content.measure(width, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			return content.getMeasuredHeight();
		}

		void showState(int state) {
			progress.setVisibility(state == STATE_REFRESHING ? VISIBLE : GONE);
			switch (state) {
			case STATE_RELEASE_TO_REFRESH:
				stateText.setText(R.string.ui_ptr_release);
				break;
			case STATE_REFRESHING:
				stateText.setText(R.string.ui_ptr_refreshing);
				break;
			default:
				stateText.setText(R.string.ui_ptr_pull);
				break;
			}
		}

		void setLastUpdated(CharSequence label) {
			timeText.setText(label);
			timeText.setVisibility(label == null || label.length() == 0 ? GONE : VISIBLE);
		}
	}
}
