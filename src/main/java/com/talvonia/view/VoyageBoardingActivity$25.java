/*
 * Shows an edit hint as a popup at the top of editPromptView. It inflates the hint layout, sets
 * the message and confirm text, and builds a non-outside-touchable PopupMenuWindow. The popup
 * closes either when confirm is clicked or when the delayed task runs.
 */
package com.talvonia.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talvonia.control.PopupMenuWindow;
import com.talvonia.control.PopupPositions;

class VoyageBoardingActivity$25 implements Runnable
{
	final VoyageBoardingActivity activity;

	VoyageBoardingActivity$25(VoyageBoardingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		View contentView = LayoutInflater.from(this.activity).inflate(2130903228, null);
		TextView messageText = (TextView)contentView.findViewById(2131428066);
		messageText.setText("如未能获取全部登机牌信息，您可以手动编辑来补全。");
		TextView confirmText = (TextView)contentView.findViewById(2131428154);
		View secondaryView = contentView.findViewById(2131428153);
		confirmText.setText("我知道了");
		// Only the confirm button stays.
		secondaryView.setVisibility(View.GONE);
		// The popup is kept in loadingDialog so that the confirm listener and the delayed runnable
		// dismiss this same window; a later call replaces the field.
		this.activity.loadingDialog = new PopupMenuWindow(this.activity, this.activity.editPromptView, false);
		this.activity.loadingDialog.setPosition(PopupPositions.popup_top);
		this.activity.loadingDialog.setOutsideTouchable(false);
		this.activity.loadingDialog.setAnimationStyle(R.style.PopupAnimation);
		this.activity.loadingDialog.showContent(contentView);
		this.activity.loadingDialog.setOffset(4, 8);
		confirmText.setOnClickListener(new VoyageBoardingActivity$25$1(this));
		// Hide the hint automatically after two seconds
		confirmText.postDelayed(new VoyageBoardingActivity$25$2(this), 2000L);
	}
}
