package com.peltemex.cmn.view.styled;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.drasavel.and.Px;

/**
 * A grey dashed line across the view's width, between the rows of a form.
 */
public class DashLineViewGray extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public DashLineViewGray(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(0xffbbbbbb);
		paint.setStrokeWidth(Px.dp2px(context, 1));
		paint.setPathEffect(new DashPathEffect(new float[] { Px.dp2px(context, 4), Px.dp2px(context, 3) }, 0));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float y = getHeight() / 2f;
		canvas.drawLine(0, y, getWidth(), y, paint);
	}
}
