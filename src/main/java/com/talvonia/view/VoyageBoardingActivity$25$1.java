/*
 * Click handler for the hint's confirm button that dismisses the activity's loadingDialog popup.
 */
package com.talvonia.view;

import android.view.View;

class VoyageBoardingActivity$25$1 implements View.OnClickListener
{
	final VoyageBoardingActivity$25 outer;

	VoyageBoardingActivity$25$1(VoyageBoardingActivity$25 outer)
	{
		this.outer = outer;
	}

	@Override
	public void onClick(View view)
	{
		this.outer.activity.loadingDialog.dismiss();
	}
}
