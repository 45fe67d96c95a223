/*
 * Click handler that dismisses the dialog given to its constructor and does nothing else.
 */
package com.talvonia.view;

import android.app.Dialog;
import android.view.View;

class VoyageBoardingActivity$17 implements View.OnClickListener
{
	final VoyageBoardingActivity activity;
	final Dialog dialog;

	VoyageBoardingActivity$17(VoyageBoardingActivity activity, Dialog dialog)
	{
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view)
	{
		this.dialog.dismiss();
	}
}
