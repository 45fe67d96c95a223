package com.talvonia.utility;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.talvonia.utility.method.ActionUtils;

/** Drawables made in code. */
public class DrawableUtil {

	/** A rounded button background of the server's colour ("#RRGGBB"). */
	public static Drawable fromColor(String color) {
		GradientDrawable drawable = new GradientDrawable();
		drawable.setColor(ActionUtils.parseColor(color));
		drawable.setCornerRadius(6);
		return drawable;
	}
}
