/*
 * Confirms the date picker: dismisses the pending dialog if one exists, sets flagRefreshing, and
 * writes the chosen year and month labels, joined with no separator, into the date text.
 */
package com.talvonia.view;

import android.view.View;

class VoyageBoardingActivity$2 implements View.OnClickListener
{
	final VoyageBoardingActivity activity;

	VoyageBoardingActivity$2(VoyageBoardingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		if (this.activity.pendingDialog != null)
			this.activity.pendingDialog.dismiss();
		this.activity.flagRefreshing = true;
		this.activity.dateValueText.setText(this.activity.yearOptions[this.activity.yearWheel.getCurrentItem()] + this.activity.monthOptions[this.activity.monthWheel.getCurrentItem()]);
	}
}
