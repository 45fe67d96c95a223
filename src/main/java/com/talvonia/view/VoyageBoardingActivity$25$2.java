/*
 * Delayed task that dismisses loadingDialog, posted when the edit hint is shown.
 */
package com.talvonia.view;

class VoyageBoardingActivity$25$2
	implements Runnable
{
	final VoyageBoardingActivity$25 outer;

	VoyageBoardingActivity$25$2(VoyageBoardingActivity$25 outer)
	{
		this.outer = outer;
	}

	@Override
	public void run()
	{
		this.outer.activity.loadingDialog.dismiss();
	}
}
