package com.talvonia.train;

import android.view.View;

/** Train-number kinds and showing/hiding the list's buttons. */
class ViewVisibilityUtil {

	/** G (high-speed), D (bullet) and C (intercity) trains count as high-speed. */
	static boolean isHighSpeed(String number) {
		return number != null && number.length() > 0 && "GDC".indexOf(Character.toUpperCase(number.charAt(0))) >= 0;
	}

	/** Hides the view but keeps its place. */
	static void hide(View view) {
		view.setVisibility(View.INVISIBLE);
	}

	static void show(View view) {
		view.setVisibility(View.VISIBLE);
	}
}
