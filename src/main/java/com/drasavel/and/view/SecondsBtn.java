package com.drasavel.and.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A button that, once its timer starts, is disabled and counts down (e.g. "还剩59秒") until it
 * shows its own text again and can be pressed: the wait before another SMS code may be asked for.
 */
public class SecondsBtn extends Button {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private int seconds;
	private long stepMillis;
	private String countFormat;
	private String idleText;
	private int left;

	public SecondsBtn(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** The wait in steps (seconds steps of stepSeconds each), the text while waiting (%s the steps left) and the button's own text. */
	public void init(int seconds, long stepSeconds, String countFormat, String idleText) {
		this.seconds = seconds;
		this.stepMillis = stepSeconds * 1000;
		this.countFormat = countFormat;
		this.idleText = idleText;
		setText(idleText);
	}

	public void startTimer() {
		handler.removeCallbacksAndMessages(null);
		left = seconds;
		tick();
	}

	private void tick() {
		if (left <= 0) {
			setEnabled(true);
			setText(idleText);
			return;
		}
		setEnabled(false);
		setText(String.format(countFormat, left));
		left--;
		handler.postDelayed(new Runnable() {
			public void run() {
				tick();
			}
		}, stepMillis);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		handler.removeCallbacksAndMessages(null);
	}
}
