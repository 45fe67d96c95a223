package com.drasavel.and;

import android.content.Context;
import android.widget.Toast;

/**
 * Short messages to the user.
 */
public class Toaster {

	/**
	 * Shows the text as a short toast; empty text shows nothing.
	 */
	public static void shows(Context ctx, String text) {
		if (ctx != null && text != null && text.length() > 0) {
			Toast.makeText(ctx, text, Toast.LENGTH_SHORT).show();
		}
	}
}
