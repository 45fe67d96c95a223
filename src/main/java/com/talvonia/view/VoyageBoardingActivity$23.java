/*
 * Wires up views from the inflated stub: it looks up the empty view, the loading view and the
 * bind-card hint, gives the loading view a pressed effect and the close listener, and gives the
 * hint the bind listener.
 */
package com.talvonia.view;

import android.view.View;
import android.view.ViewStub;

import com.talvonia.utility.ViewUtil;

class VoyageBoardingActivity$23 implements ViewStub.OnInflateListener
{
	final VoyageBoardingActivity activity;

	VoyageBoardingActivity$23(VoyageBoardingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onInflate(ViewStub stub, View inflated)
	{
		this.activity.emptyView = inflated.findViewById(2131431941);
		this.activity.loadingView = inflated.findViewById(2131428144);
		ViewUtil.applyPressedEffect(this.activity.loadingView);
		this.activity.loadingView.setOnClickListener(this.activity.closeClickListener);
		this.activity.bindCardHint = inflated.findViewById(2131431942);
		this.activity.bindCardHint.setOnClickListener(this.activity.bindClickListener);
	}
}
