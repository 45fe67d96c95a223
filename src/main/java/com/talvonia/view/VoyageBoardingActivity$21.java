/*
 * Continues a reserved-seat operation once the seat callback fires. It first reloads the airline
 * config for flightKey and stops with an alert if that fails. In ReservedSeat state it then
 * prepares the reservation and submits the check-in parameters with the CheckinHistory source, and
 * in CancelReservedSeat state it cancels with those parameters.
 */
package com.talvonia.view;

import com.talvonia.callback.ReservedSeatCallback;
import com.talvonia.httpdata.checkin.ReservedSeat;
import com.talvonia.utility.method.Method;
import com.talvonia.view.checkin.CheckinSource;

class VoyageBoardingActivity$21
	implements ReservedSeatCallback<ReservedSeat>
{
	final VoyageBoardingActivity activity;

	VoyageBoardingActivity$21(VoyageBoardingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onResult(ReservedSeat seat)
	{
		if (!this.activity.checkinManager.loadAirlineConfig(this.activity.flightKey))
		{
			Method.showAlertDialog("读取配置文件失败!", this.activity.getSelfContext());
			return;
		}
		if (this.activity.checkinState == CheckinState.ReservedSeat)
		{
			// Missing check-in parameters show an alert instead, in this state and in the cancel
			// state below.
			if (this.activity.checkinParams != null)
			{
				this.activity.checkinManager.prepareReservedSeat();
				this.activity.checkinLoader.submit(this.activity.checkinParams, CheckinSource.CheckinHistory);
				return;
			}
			Method.showAlertDialog("无法预留座位!", this.activity.getSelfContext());
			return;
		}
		// Any other state does nothing beyond the config load.
		if (this.activity.checkinState == CheckinState.CancelReservedSeat)
		{
			if (this.activity.checkinParams != null)
			{
				this.activity.checkinLoader.cancel(this.activity.checkinParams);
				return;
			}
			Method.showAlertDialog("无法取消预留座位!", this.activity.getSelfContext());
			return;
		}
	}
}
