package com.talvonia.utility;

import android.app.Activity;

/**
 * Sets the enter and exit animations of the activity's next transition.
 */
public class ActivityTransition {

	public static void overrideTransition(Activity activity, int enterAnim, int exitAnim) {
		activity.overridePendingTransition(enterAnim, exitAnim);
	}
}
