package com.drasavel.and.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A thin bar that shows where one page stands among all: the page's share of the width, lit at
 * its place (page 2 of 4: the second quarter).
 */
public class ScrollProgView extends View {
	private final Paint track = new Paint(), thumb = new Paint();
	private int current, total;

	public ScrollProgView(Context context, AttributeSet attrs) {
		super(context, attrs);
		track.setColor(0x44ffffff);
		thumb.setColor(Color.WHITE);
	}

	/** current counts from 1. */
	public void setProgress(int current, int total) {
		this.current = current;
		this.total = total;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawRect(0, 0, getWidth(), getHeight(), track);
		if (total > 0) {
			float part = getWidth() / (float) total;
			canvas.drawRect(part * (current - 1), 0, part * current, getHeight(), thumb);
		}
	}
}
