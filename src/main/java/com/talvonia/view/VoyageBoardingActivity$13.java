/*
 * Click handler that runs PendingBoardingTask with a progress message; the task takes no
 * parameters, so null is passed.
 */
package com.talvonia.view;

import android.view.View;

import com.talvonia.data.task.PendingBoardingTask;

class VoyageBoardingActivity$13 implements View.OnClickListener
{
	final VoyageBoardingActivity activity;

	VoyageBoardingActivity$13(VoyageBoardingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		new PendingBoardingTask(this.activity, "正在查询待处理的登机牌……").safeExecute((Void[]) null);
	}
}
