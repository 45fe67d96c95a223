/*
 * Starts a cabin query for the current boarding on click, but only while the seat number text is
 * visible and the popup layout is gone.
 */
package com.talvonia.view;

import android.view.View;

class VoyageBoardingActivity$15 implements View.OnClickListener
{
	final VoyageBoardingActivity activity;

	VoyageBoardingActivity$15(VoyageBoardingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		if ((this.activity.seatNumberText.getVisibility() == View.VISIBLE) && (this.activity.popupLayout.getVisibility() == View.GONE))
		{
			VoyageBoardingActivity context = this.activity;
			CabinQueryTask task = new CabinQueryTask(context, context, "正在查询机型舱位……");
			// The task receives five strings in this order: flight number, date, plane type,
			// departure code, arrival code.
			String[] params = new String[5];
			params[0] = this.activity.boarding.getFlightNo();
			params[1] = this.activity.boarding.getDate();
			params[2] = this.activity.boarding.getPlaneType();
			params[3] = this.activity.boarding.getDepartCode();
			params[4] = this.activity.boarding.getArriveCode();
			task.safeExecute(params);
		}
	}
}
