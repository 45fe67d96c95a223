/*
 * Broadcast receiver that, on any intent, reloads the boarding detail through loadDetailById with
 * an empty id and ignores the intent's contents.
 */
package com.talvonia.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class VoyageBoardingActivity$12 extends BroadcastReceiver
{
	final VoyageBoardingActivity activity;

	VoyageBoardingActivity$12(VoyageBoardingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		this.activity.loadDetailById("");
	}
}
