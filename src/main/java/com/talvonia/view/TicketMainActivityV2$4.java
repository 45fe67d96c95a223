/*
 * Reveals the activity's mallAdBadge once an image finishes loading; cancel, failure and start
 * events are ignored, so the badge keeps whatever state it had.
 */
package com.talvonia.view;

import com.talvonia.utility.ImageLoadCallback;

class TicketMainActivityV2$4 implements ImageLoadCallback {
	final TicketMainActivityV2 activity;

	TicketMainActivityV2$4(TicketMainActivityV2 activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadingCancelled(java.lang.String imageUri, android.view.View view) {
	}

	@Override
	public void onLoadingComplete(java.lang.String imageUri, android.view.View view, android.graphics.Bitmap bitmap) {
		// The visibility check keeps repeated completions from restarting the fade: only the
		// switch to VISIBLE runs the 250 ms animation from 10% to full opacity.
		if (activity.mallAdBadge.getVisibility() != android.view.View.VISIBLE) {
			activity.mallAdBadge.setVisibility(android.view.View.VISIBLE);
			activity.mallAdBadge.clearAnimation();
			android.view.animation.AlphaAnimation alphaAnim = new android.view.animation.AlphaAnimation((float) 0.1,
					(float) 1);
			alphaAnim.setDuration(250);
			activity.mallAdBadge.startAnimation(alphaAnim);
		}
	}

	@Override
	public void onLoadingFailed(java.lang.String imageUri, android.view.View view, java.lang.String reason) {
	}

	@Override
	public void onLoadingStarted(java.lang.String imageUri, android.view.View view) {
	}
}
