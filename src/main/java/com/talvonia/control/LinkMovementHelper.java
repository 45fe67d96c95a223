package com.talvonia.control;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

/** Link movement that also passes a tap on a ClickableImageSpan to that span. */
public class LinkMovementHelper extends LinkMovementMethod {

	private static LinkMovementHelper instance;

	public static LinkMovementHelper getInstance() {
		if (instance == null) {
			instance = new LinkMovementHelper();
		}
		return instance;
	}

	@Override
	public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			Layout layout = widget.getLayout();
			int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
			int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
			int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
			ClickableImageSpan[] spans = buffer.getSpans(offset, offset, ClickableImageSpan.class);
			if (spans.length > 0) {
				spans[0].onSpanClick(widget);
				return true;
			}
		}
		return super.onTouchEvent(widget, buffer, event);
	}
}
