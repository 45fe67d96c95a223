package com.talvonia.control;

import android.content.Context;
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
}
