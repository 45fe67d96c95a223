/*
 * Switches the activity to panel 0 on click, but only while the popup layout is GONE, so a shown
 * popup blocks the switch.
 */
package com.talvonia.view;

import android.view.View;

class VoyageBoardingActivity$16 implements View.OnClickListener
{
	final VoyageBoardingActivity activity;

	VoyageBoardingActivity$16(VoyageBoardingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		if (this.activity.popupLayout.getVisibility() == View.GONE)
			this.activity.switchPanel(0);
	}
}
