package com.talvonia.view.base;

import android.content.Context;
import android.content.Intent;

/**
 * Starts a screen for a result that comes back to a callback instead of onActivityResult.
 */
public class ActivityCommonUtils {

	public static void startActivityForResult(Context context, StartActivityForResultCallback callback, Intent intent, int requestCode) {
		((PageIdActivity) context).startActivityForResult(intent, requestCode, callback);
	}
}
