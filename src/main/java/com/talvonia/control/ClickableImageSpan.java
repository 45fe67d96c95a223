package com.talvonia.control;

import android.content.Context;
import android.text.style.ImageSpan;
import android.view.View;

/** An image in a text that can be tapped (with LinkMovementHelper as the text's movement method). */
public abstract class ClickableImageSpan extends ImageSpan {

	public ClickableImageSpan(Context context, int drawableId, int verticalAlignment) {
		super(context, drawableId, verticalAlignment);
	}

	public abstract void onSpanClick(View textView);
}
