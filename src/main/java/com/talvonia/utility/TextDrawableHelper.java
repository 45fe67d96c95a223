package com.talvonia.utility;

import android.widget.TextView;

/** Icons beside a text. */
public class TextDrawableHelper {

	/** Puts the drawable at the text's left. */
	public static void setDrawable(TextView view, int drawableId) {
		view.setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0);
	}
}
