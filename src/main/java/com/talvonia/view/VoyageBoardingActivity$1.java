/*
 * Continues whichever step the activity's checkinState names once the check-in configuration has
 * loaded: Checkin starts check-in, CancelCheckin goes through startCheckinAfterBind, and either
 * reserved-seat state requests seats, while a failed load shows an alert dialog.
 */
package com.talvonia.view;

import com.talvonia.utility.checkin.CheckinCallback;
import com.talvonia.utility.method.Method;

class VoyageBoardingActivity$1 implements CheckinCallback
{
	final VoyageBoardingActivity activity;

	VoyageBoardingActivity$1(VoyageBoardingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onConfigLoaded(boolean success)
	{
		if (success)
		{
			// Any other state does nothing after a successful load.
			if (this.activity.checkinState == CheckinState.Checkin)
				this.activity.startCheckin();
			else if (this.activity.checkinState == CheckinState.CancelCheckin)
				this.activity.startCheckinAfterBind();
			else if ((this.activity.checkinState == CheckinState.CancelReservedSeat) || (this.activity.checkinState == CheckinState.ReservedSeat))
				this.activity.requestSeats();
		}
		else
		{
			Method.showAlertDialog("无法获取配置文件", this.activity.getSelfContext());
		}
	}
}
