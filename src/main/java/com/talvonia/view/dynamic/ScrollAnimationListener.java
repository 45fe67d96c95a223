/*
 * After each animation ends, schedules a ScrollRunnable three seconds later on a newly created
 * Handler, which then signals the detail screen's scroll handler to continue the cycle.
 */
package com.talvonia.view.dynamic;

import android.os.Handler;
import android.view.animation.Animation;

class ScrollAnimationListener implements Animation.AnimationListener{
	final Search_Dyna_Detail detail;
	
	ScrollAnimationListener(Search_Dyna_Detail detailRef){
		detail = detailRef;
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		Handler handler_ScrollCycle = new Handler();
		handler_ScrollCycle.postDelayed(
				new ScrollRunnable(this), 3000);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
