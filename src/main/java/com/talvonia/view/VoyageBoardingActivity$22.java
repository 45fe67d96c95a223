/*
 * Pages the boarding list while it scrolls: it records the visible window and, once the last row
 * shows, starts BoardingDetailTask for nextPageId.
 */
package com.talvonia.view;

import android.text.TextUtils;
import android.widget.AbsListView;

import com.talvonia.utility.method.LoggerTool;

class VoyageBoardingActivity$22 implements AbsListView.OnScrollListener
{
	final VoyageBoardingActivity activity;

	VoyageBoardingActivity$22(VoyageBoardingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{
		// pendingCount holds the first visible position and pendingIndex the number of visible
		// rows; the row click handler compares pendingCount with the clicked position.
		this.activity.pendingCount = firstVisibleItem;
		this.activity.pendingIndex = visibleItemCount;
		// Load the next page once the end of the list is visible and that page was not requested yet
		if ((firstVisibleItem + visibleItemCount != totalItemCount) || (TextUtils.isEmpty(this.activity.nextPageId)) || (totalItemCount <= 0) || (this.activity.selectedIndex.equals(this.activity.nextPageId)))
			return;
		LoggerTool.v("pw", "run task");
		// Storing the id in selectedIndex makes later scroll events with the same nextPageId
		// return early, so each page is requested once. For example, first 10 plus 5 visible
		// equals a total of 15 and triggers a request, while a total of 16 does not.
		this.activity.selectedIndex = this.activity.nextPageId;
		VoyageBoardingActivity context = this.activity;
		BoardingDetailTask task = new BoardingDetailTask(context, context);
		String[] params = new String[1];
		params[0] = this.activity.nextPageId;
		task.safeExecute(params);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
	}
}
