package com.talvonia.control;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A flat button: a Button that has only the background its layout gives it (none by default).
 */
public class FlatButton extends Button {

	public FlatButton(Context context) {
		this(context, null);
	}

	public FlatButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "background") == null)
			setBackgroundDrawable(null);
	}

	private String badgeText;
	private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	/** Shows the text (an unread count) in a red dot at the top right corner; null or "" hides it. */
	public void setBadgeText(String text) {
		badgeText = text;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (TextUtils.isEmpty(badgeText))
			return;
		float size = getTextSize() * 0.8f;
		float radius = size;
		float cx = getWidth() - radius, cy = radius;
		badgePaint.setColor(Color.RED);
		canvas.drawCircle(cx, cy, radius, badgePaint);
		badgePaint.setColor(Color.WHITE);
		badgePaint.setTextSize(size);
		badgePaint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(badgeText, cx, cy + size / 3, badgePaint);
	}
}
