/*
 * Handles a click on the refund-fee calculator entry by hiding its badge, recording the click in
 * shared preferences and, when a boarding detail is loaded, running RefundFeeTask for it.
 */
package com.talvonia.view;

import android.view.View;

import com.talvonia.httpdata.User;
import com.talvonia.utility.method.SharedPreferencesHelper;
import com.talvonia.utility.method.UserUtils;

class VoyageBoardingActivity$10 implements View.OnClickListener
{
	final VoyageBoardingActivity activity;

	VoyageBoardingActivity$10(VoyageBoardingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		// The badge is hidden and the click stored even when no boarding detail is
		// loaded.
		this.activity.calculatorBadge.setVisibility(View.GONE);
		SharedPreferencesHelper.setVoyageRefundFeeCalculatorClicked(this.activity);
		User user = UserUtils.getUser(this.activity);
		if (this.activity.boardingDetail != null)
			new RefundFeeTask(this.activity, this.activity).safeExecute(new String[] { user.getUserId(), this.activity.boardingDetail.getBoardingInfo().getAirlineInfo().getAirlineCode() });
	}
}
