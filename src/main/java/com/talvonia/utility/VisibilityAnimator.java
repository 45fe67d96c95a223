package com.talvonia.utility;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;

/**
 * Fades a view in or out with the platform's fade animations. The caller sets the visibility
 * itself.
 */
public class VisibilityAnimator {

	public static void show(Context context, View view) {
		if (view != null)
			view.startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in));
	}

	public static void hide(Context context, View view) {
		if (view != null)
			view.startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out));
	}
}
