/*
 * Acts on the ready airline config for check-in: with check-in parameters present, status "3" goes
 * to handleActionUrl with the "entry" action and the config's alert, any other status (null
 * included) opens the check-in agreement, and without parameters an alert is shown.
 */
package com.talvonia.view;

import com.talvonia.httpdata.checkin.AirlineConfig;
import com.talvonia.utility.checkin.AirlineConfigCallback;
import com.talvonia.utility.method.Method;

class VoyageBoardingActivity$19 implements AirlineConfigCallback
{
	final VoyageBoardingActivity activity;

	VoyageBoardingActivity$19(VoyageBoardingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onConfigReady(AirlineConfig config)
	{
		if (this.activity.checkinParams != null)
		{
			String type = config.getStatus();
			if ((type != null) && (type.equals("3")))
				this.activity.handleActionUrl("entry", this.activity.checkinParams, config.getAlert());
			else
				this.activity.openCheckinAgreement();
		}
		else
		{
			Method.showAlertDialog("无法值机!", this.activity.getSelfContext());
		}
	}

	/**
	 * The other two callbacks are empty.
	 */
	@Override
	public void onConfigReady(AirlineConfig config, boolean flag)
	{
	}

	@Override
	public void onConfigChanged(AirlineConfig config)
	{
	}
}
