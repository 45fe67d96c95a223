/*
 * Ends the detail slide-in in the branch where a top snapshot exists: it asks the activity to
 * schedule its next animations and show the edit prompt, and ignores repeat and start.
 */
package com.talvonia.view;

import android.view.animation.Animation;

class VoyageBoardingActivity$24$1
	implements Animation.AnimationListener
{
	final VoyageBoardingActivity$24 outer;

	VoyageBoardingActivity$24$1(VoyageBoardingActivity$24 outer)
	{
		this.outer = outer;
	}

	@Override
	public void onAnimationEnd(Animation animation)
	{
		this.outer.activity.scheduleAnimations();
		this.outer.activity.showEditPrompt();
	}

	@Override
	public void onAnimationRepeat(Animation animation)
	{
	}

	@Override
	public void onAnimationStart(Animation animation)
	{
	}
}
