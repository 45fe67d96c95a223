/*
 * Runs work when an animation finishes. It rebuilds the multi-trip items every time, and when
 * built with type 3 it also advances to step 2 and refreshes the passenger counts.
 */
package com.talvonia.view;

import android.view.animation.Animation;

class TicketMainActivityV2$2 implements Animation.AnimationListener {
	final TicketMainActivityV2 activity;
	final int type;

	TicketMainActivityV2$2(TicketMainActivityV2 paramTicketMainActivityV2,
			int paramInt) {
		this.activity = paramTicketMainActivityV2;
		this.type = paramInt;
	}

	public void onAnimationStart(Animation paramAnimation) {
	}

	public void onAnimationRepeat(Animation paramAnimation) {
	}

	public void onAnimationEnd(Animation paramAnimation) {
		this.activity.initMultiTripItems();
		// The step change and count refresh come after the item rebuild, so they see the rebuilt
		// items.
		if (this.type == 3) {
			this.activity.advanceStep(2);
			this.activity.refreshPassengerCounts();
		}
	}
}
