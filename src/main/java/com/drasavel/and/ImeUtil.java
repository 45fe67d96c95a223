package com.drasavel.and;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * The soft keyboard.
 */
public class ImeUtil {

	/** Hides the keyboard that the view's window shows; flags as InputMethodManager.hideSoftInputFromWindow takes them. */
	public static void hideIme(Context ctx, View view, int flags) {
		InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), flags);
	}
}
