/*
 * Acts on the ready airline config for cancelling check-in: with check-in parameters present,
 * status "3" goes to handleActionUrl with the "cancel_entry" action and the config's alert, any
 * other status (null included) cancels directly through checkinLoader, and without parameters an
 * alert is shown.
 */
package com.talvonia.view;

import com.talvonia.httpdata.checkin.AirlineConfig;
import com.talvonia.utility.checkin.AirlineConfigCallback;
import com.talvonia.utility.method.Method;

class VoyageBoardingActivity$20 implements AirlineConfigCallback
{
	final VoyageBoardingActivity activity;

	VoyageBoardingActivity$20(VoyageBoardingActivity activity)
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
				this.activity.handleActionUrl("cancel_entry", this.activity.checkinParams, config.getAlert());
			else
				this.activity.checkinLoader.cancel(this.activity.checkinParams);
		}
		else
		{
			Method.showAlertDialog("无法取消值机!", this.activity.getSelfContext());
		}
	}

	/**
	 * The remaining callbacks are empty.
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
