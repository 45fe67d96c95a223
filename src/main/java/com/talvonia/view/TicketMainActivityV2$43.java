/*
 * Runs follow-up work when an animation ends, driven by the targetState given at construction.
 * State 1 does nothing. Any other state hides the go-return layout of singleTripPanel. State 3
 * also redraws both city labels from the activity's dep/arr fields, selects cabin key 0, and
 * refreshes passenger counts and the departure date view. Start and repeat events are ignored.
 */
package com.talvonia.view;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

class TicketMainActivityV2$43 implements Animation.AnimationListener {

	private final TicketMainActivityV2 activity;
	private final int targetState;

	TicketMainActivityV2$43(TicketMainActivityV2 activity, int targetState) {
		this.activity = activity;
		this.targetState = targetState;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		//切换了状态
		if (targetState != 1)
		{
			//hide return view
			View returnModuleView = activity.singleTripPanel.findViewById(R.id.tickets_module_go_return_layout);
			returnModuleView.setVisibility(View.GONE);

			//set views
			if (targetState == 3)
			{
				// The labels follow the same rule as the city callback: styled text when extend
				// info exists, otherwise name(alias), or the bare name.
				TextView departCityText = (TextView) activity.singleTripPanel.findViewById(R.id.dep_city);
				departCityText.setText(TextUtils.isEmpty(activity.depNameExtend)?
						(TextUtils.isEmpty(activity.depAliasName)? activity.depCityName:String.format("%s(%s)", activity.depCityName, activity.depAliasName)):
							activity.buildStyledCityLabel(activity.depCityName, activity.depNameExtend, activity.depAliasName, 16));
				TextView arrCityText = (TextView) activity.singleTripPanel.findViewById(R.id.arr_city);
				arrCityText.setText(TextUtils.isEmpty(activity.arrNameExtend)?
						(TextUtils.isEmpty(activity.arrAliasName)? activity.arrCityName:String.format("%s(%s)", activity.arrCityName, activity.arrAliasName)):
							activity.buildStyledCityLabel(activity.arrCityName, activity.arrNameExtend, activity.arrAliasName, 16));
				activity.selectCabinByKey(0);
				activity.refreshPassengerCounts();
				activity.updateDateViews(0);
			}
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
