/*
 * Builds a seek bar from a horizontal ProgressBar and an ImageView thumb inside this
 * RelativeLayout, running along one of four directions. init must run first: it adds both views
 * and sets the direction and maximum. Touches map the finger position along the active axis to a
 * progress value. setProgress clamps that value, stores it in the bar and moves the thumb by
 * calling its layout directly; onLayout repeats this after every layout pass. A SeekListener, when
 * set, hears each touch action with the resulting progress.
 */
package com.drasavel.and.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

/***
 * SeekView
 *
 */
public class SeekView extends RelativeLayout {
	private ProgressBar progView;
	private ImageView slipIv;
	/**
	 * Clamped to 0..3 in init. 0 and 2 run along the width and 1 and 3 along the height; 2 and 3
	 * count from the right or bottom edge. It stays 0 until init sets it.
	 */
	private int direction;
	private SeekListener seekListen;

	public SeekView(Context context, AttributeSet attrs) {
		super(context, attrs);
		progView = new ProgressBar(context, null,
				android.R.attr.progressBarStyleHorizontal);
		slipIv = new ImageView(context);
	}

	public int getMax() {
		return progView.getMax();
	}

	public int getProgress() {
		return progView.getProgress();
	}

	/**
	 * init
	 * 
	 * @param direction
	 *            LEFT,TOP,RIGHT,BOT
	 * @param max
	 *            (max>0)
	 * @param progDraw
	 *            res or 0
	 * @param slipRes
	 *            res or 0
	 */
	public void init(int direction, int max, int progDraw, int slipRes) {
		removeAllViewsInLayout();
		// Out-of-range values are clamped, so -2 becomes 0 and 7 becomes 3. A max of 0 or less
		// becomes 1, which keeps the later divisions by the maximum from dividing by zero.
		direction = direction < 0 ? 0 : direction > 3 ? 3 : direction;
		max = max > 0 ? max : 1;
		LayoutParams progParams;
		LayoutParams slipParams;
		// HORI CW
		if (direction == 0) {
			progParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			progParams.addRule(CENTER_VERTICAL);
			slipParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			slipParams.addRule(CENTER_VERTICAL);
		}
		// VERT CW
		else if (direction == 1) {
			progParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
			progParams.addRule(CENTER_HORIZONTAL);
			slipParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			slipParams.addRule(CENTER_HORIZONTAL);
		}
		// HORI CCW
		else if (direction == 2) {
			progParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			progParams.addRule(CENTER_VERTICAL);
			slipParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			slipParams.addRule(CENTER_VERTICAL);
			// Starts the thumb at the right edge, where progress 0 sits in this direction.
			slipParams.addRule(ALIGN_PARENT_RIGHT);
		}
		// VERT CCW
		else {
			progParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
			progParams.addRule(CENTER_HORIZONTAL);
			slipParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			slipParams.addRule(CENTER_HORIZONTAL);
			slipParams.addRule(ALIGN_PARENT_BOTTOM);
		}
		setPadding(0, 0, 0, 0);
		addView(progView, progParams);
		addView(slipIv, slipParams);
		this.direction = direction;
		progView.setMax(max);
		// A resource id of 0 or less leaves the current drawable in place.
		if (progDraw > 0) {
			progView.setProgressDrawable(getContext().getResources().getDrawable(progDraw));
		}
		if (slipRes > 0) {
			slipIv.setImageResource(slipRes);
		}
	}

	protected void onLayout(boolean changed, int left, int top, int right,
			int bot) {
		super.onLayout(changed, left, top, right, bot);
		// super.onLayout puts the thumb back where its rules place it, so the stored progress is
		// applied again to move it.
		setProgress(progView.getProgress());
	}

	public boolean onTouchEvent(MotionEvent event) {
		// Before the view has a size there is no axis length to divide by, so the touch is
		// ignored.
		if (getHeight() == 0 || getWidth() == 0) {
			return false;
		}
		float co;
		float base;
		if (direction == 0) {
			co = event.getX();
			base = getWidth();
		} else if (direction == 1) {
			co = event.getY();
			base = getHeight();
		} else if (direction == 2) {
			// Reversed directions measure from the far edge. With width 200 and x 50, co is 150;
			// with max 100 the progress becomes 150*100/200 = 75.
			co = getWidth() - event.getX();
			base = getWidth();
		} else {
			co = getHeight() - event.getY();
			base = getHeight();
		}
		// A finger dragged past either end gives values that setProgress clamps before the
		// listener reads them.
		setProgress((int) (co * progView.getMax() / base));
		if (seekListen != null) {
			seekListen.onSeek(event.getAction(), progView.getProgress());
		}
		return true;
	}

	public void setProgress(int progress) {
		progress = progress < 0 ? 0 : progress > progView.getMax() ? progView.getMax()
				: progress;
		progView.setProgress(progress);
		if (direction == 0) { // HORI CW
			// The thumb travels over the axis length minus its own size. Width 300, thumb 20, max
			// 100 and progress 50 give 280*50/100 = 140 as its left edge.
			int pos = (getWidth() - slipIv.getWidth()) * progress
					/ progView.getMax();
			slipIv.layout(pos, slipIv.getTop(), slipIv.getWidth() + pos,
					slipIv.getBottom());
			slipIv.invalidate();
		} else if (direction == 1) { // VERT CW
			int pos = (getHeight() - slipIv.getHeight()) * progress
					/ progView.getMax();
			slipIv.layout(slipIv.getLeft(), pos, slipIv.getRight(), slipIv.getHeight() + pos);
			slipIv.invalidate();
		} else if (direction == 2) { // HORI CCW
			// Progress 0 puts the thumb at the far end: with width 300 and thumb 20 its left edge
			// is 280. Progress equal to max gives 0.
			int pos = (progView.getMax() - progress)
					* (getWidth() - slipIv.getWidth()) / progView.getMax();
			slipIv.layout(pos, slipIv.getTop(), slipIv.getWidth() + pos,
					slipIv.getBottom());
			slipIv.invalidate();
		} else { // VERT CCW
			int pos = (progView.getMax() - progress)
					* (getHeight() - slipIv.getHeight()) / progView.getMax();
			slipIv.layout(slipIv.getLeft(), pos, slipIv.getRight(), slipIv.getHeight() + pos);
			slipIv.invalidate();
		}
	}

	public void setSeekListener(SeekListener seekListen) {
		this.seekListen = seekListen;
	}

	/***
	 * SeekListener
	 *
	 */
	public interface SeekListener {
		/***
		 * on seek
		 * 
		 * @param action
		 *            ACTION_DOWN/UP/MOVE/CANCEL
		 * @param progress
		 */
		void onSeek(int action, int progress);
	}
}
