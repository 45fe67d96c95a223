/*
 * Confirms a check-in action from a dialog: it closes the dialog, hands the stored parameters to
 * the check-in manager, and opens PlaneCheckinWapActivity with the action name as an extra.
 */
package com.talvonia.view;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.talvonia.view.checkin.PlaneCheckinWapActivity;

import java.util.HashMap;

class VoyageBoardingActivity$18 implements View.OnClickListener
{
	final VoyageBoardingActivity activity;
	final Dialog dialog;
	final HashMap params;
	final String actionName;

	VoyageBoardingActivity$18(VoyageBoardingActivity activity, Dialog dialog, HashMap params, String actionName)
	{
		this.activity = activity;
		this.dialog = dialog;
		this.params = params;
		this.actionName = actionName;
	}

	@Override
	public void onClick(View view)
	{
		this.dialog.dismiss();
		// The parameters are handed to the manager before the new activity is launched.
		this.activity.checkinManager.setCheckinParams(this.params);
		Intent intent = new Intent(this.activity.getSelfContext(), PlaneCheckinWapActivity.class);
		// The receiving activity must read this same fixed key to get the action name.
		intent.putExtra("com.talvonia.view.PlaneCheckinWapActivity.INTENT_EXTRA_ACTION_NAME", this.actionName);
		this.activity.startActivity(intent);
	}
}
