package com.talvonia.control;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image with rounded corners (a quarter of its shorter side), or square ones after setRound(false).
 */
public class RoundCornerImageView extends ImageView {

	private boolean round = true;
	private final Path clip = new Path();

	public RoundCornerImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setRound(boolean round) {
		this.round = round;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (round) {
			float radius = Math.min(getWidth(), getHeight()) / 4f;
			clip.reset();
			clip.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
			canvas.clipPath(clip);
		}
		super.onDraw(canvas);
	}
}
