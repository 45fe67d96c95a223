/*
 * Dials an airline phone number when a row of the info list is clicked.
 */
package com.talvonia.view;

import android.view.View;
import android.widget.AdapterView;

import com.talvonia.httpdata.Boarding;
import com.talvonia.utility.method.AppUtils;

class VoyageBoardingActivity$11 implements AdapterView.OnItemClickListener
{
	final VoyageBoardingActivity activity;

	VoyageBoardingActivity$11(VoyageBoardingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// Nothing happens unless the loaded detail has airline info with a phone list, and the
		// cabin dialog is dismissed only in that case.
		if ((this.activity.boardingDetail.getBoardingInfo().getAirlineInfo() != null) && (this.activity.boardingDetail.getBoardingInfo().getAirlineInfo().getTelList() != null))
		{
			this.activity.cabinDialog.dismiss();
			try
			{
				// The clicked position minus the list's header count indexes the phone list, and
				// any exception from this lookup or from dialing is caught and ignored.
				String phone = this.activity.boardingDetail.getBoardingInfo().getAirlineInfo().getTelList().get(position - this.activity.infoListView.getHeaderViewsCount()).getTel();
				AppUtils.dial(this.activity, phone);
			}
			catch (Exception e)
			{
			}
		}
	}
}
