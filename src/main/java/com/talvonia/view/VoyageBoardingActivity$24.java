/*
 * Opens the detail for a clicked boarding row with a split-list transition. It selects the row's
 * boarding, fills the flight detail and cabin options, and starts FlightDetailTask. It then
 * snapshots the list panel, cuts the bitmap into the part above the clicked row and the part
 * below, and shows them in topImage and bottomImage around a spacer. The two images slide apart
 * while the detail container slides in, and the listeners continue with scheduleAnimations and the
 * edit prompt.
 */
package com.talvonia.view;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.talvonia.httpdata.Boarding;
import com.talvonia.utility.method.LoggerTool;

class VoyageBoardingActivity$24 implements AdapterView.OnItemClickListener
{
	final VoyageBoardingActivity activity;

	VoyageBoardingActivity$24(VoyageBoardingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		this.activity.updateViewState(2);
		// Clearing boardingDetail drops the previous row's detail, so the edit-button check at the
		// end runs only if the detail is non-null again by then.
		this.activity.boardingDetail = null;
		// The position indexes boardingItems directly.
		this.activity.boarding = this.activity.boardingItems.get(position);
		this.activity.fillFlightDetail(false, 0);
		this.activity.buildCabinOptions();
		VoyageBoardingActivity context = this.activity;
		FlightDetailTask detailTask = new FlightDetailTask(context, context, this.activity.boarding.getFlightNo(), this.activity.boarding.getDate(), this.activity.boarding.getDepartCode(), this.activity.boarding.getArriveCode(), this.activity.boarding.getId(), this.activity.boarding.getTicketNo());
		// The task gets its inputs from the constructor, so it is executed with an empty array.
		Void[] params = new Void[0];
		detailTask.safeExecute(params);
		LoggerTool.v("pw", "" + position);
		LoggerTool.v("pw", "" + position);
		int[] screenLocation = new int[2];
		int[] windowLocation = new int[2];
		FrameLayout frameLayout = (FrameLayout)view;
		frameLayout.getLocationOnScreen(screenLocation);
		frameLayout.getLocationInWindow(windowLocation);
		LoggerTool.v("pw", "height:" + view.getHeight());
		LoggerTool.v("pw", "in screen coordinate:x-" + screenLocation[0] + "y-" + screenLocation[1]);
		LoggerTool.v("pw", "in window coordinate:x-" + windowLocation[0] + "y-" + windowLocation[1]);
		LoggerTool.v("pw", "statusBarHeight:" + this.activity.statusBarHeight);
		LoggerTool.v("pw", "LayTitleHeight:" + this.activity.rootLayout.getHeight());
		if (this.activity.pendingCount == position)
			LoggerTool.v("pw", "click is first");
		this.activity.listPanel.invalidate();
		// getDrawingCache can return null, and then no snapshot or animation happens and only the
		// edit-button check runs.
		this.activity.listPanel.setDrawingCacheEnabled(true);
		Bitmap cache = this.activity.listPanel.getDrawingCache();
		if (cache != null)
		{
			// Earlier snapshots are recycled before new ones are cut, which frees their pixel
			// memory.
			if (this.activity.topSnapshot != null)
			{
				this.activity.topSnapshot.recycle();
				this.activity.topSnapshot = null;
			}
			if (this.activity.bottomSnapshot != null)
			{
				this.activity.bottomSnapshot.recycle();
				this.activity.bottomSnapshot = null;
			}
			// rowHeight starts as the measured height of adapter row 0, measured with unspecified
			// specs (0, 0); some branches below replace it with a gap tied to the clicked row.
			View rowView = this.activity.passengerAdapter.getView(0, null, this.activity.listView);
			rowView.measure(0, 0);
			int rowHeight = rowView.getMeasuredHeight();
			// Split the list snapshot above and below the clicked row
			if (screenLocation[1] > this.activity.statusBarHeight + this.activity.rootLayout.getHeight())
			{
				try
				{
					// The cache top is taken as statusBarHeight plus rootLayout's height. With 50
					// and 100 and the row at screen y 400, the top part covers cache rows 0 to
					// 250, and a failed cut leaves topSnapshot null.
					this.activity.topSnapshot = Bitmap.createBitmap(cache, 0, 0, cache.getWidth(), Math.abs(screenLocation[1] - (this.activity.statusBarHeight + this.activity.rootLayout.getHeight())));
				}
				catch (Exception e)
				{
					this.activity.topSnapshot = null;
				}
				LoggerTool.v("pw", "bmp height:" + cache.getHeight());
				try
				{
					// The bottom part starts just below the clicked row: with that row 120 high,
					// it begins at 370 and runs to the end of the cache.
					this.activity.bottomSnapshot = Bitmap.createBitmap(cache, 0, view.getHeight() + screenLocation[1] - (this.activity.statusBarHeight + this.activity.rootLayout.getHeight()), cache.getWidth(), Math.abs(cache.getHeight() - (view.getHeight() + screenLocation[1] - (this.activity.statusBarHeight + this.activity.rootLayout.getHeight()))));
					// If the bottom part is shorter than loginPromptLayout, the gap becomes the
					// distance from the row to the prompt and the bottom part is recut from
					// listView's height to the end of the cache.
					if ((this.activity.bottomSnapshot != null) && (this.activity.bottomSnapshot.getHeight() < this.activity.loginPromptLayout.getHeight()))
					{
						int[] promptLocation = new int[2];
						this.activity.loginPromptLayout.getLocationOnScreen(promptLocation);
						rowHeight = promptLocation[1] - screenLocation[1];
						try
						{
							this.activity.bottomSnapshot = Bitmap.createBitmap(cache, 0, this.activity.listView.getHeight(), cache.getWidth(), cache.getHeight() - this.activity.listView.getHeight());
						}
						catch (Exception e)
						{
							this.activity.bottomSnapshot = null;
						}
					}
				}
				catch (Exception e)
				{
					// The same prompt-based fallback applies when the first bottom cut throws.
					int[] promptLocation = new int[2];
					this.activity.loginPromptLayout.getLocationOnScreen(promptLocation);
					rowHeight = promptLocation[1] - screenLocation[1];
					try
					{
						this.activity.bottomSnapshot = Bitmap.createBitmap(cache, 0, this.activity.listView.getHeight(), cache.getWidth(), cache.getHeight() - this.activity.listView.getHeight());
					}
					catch (Exception e1)
					{
						this.activity.bottomSnapshot = null;
					}
				}
			}
			else
			{
				// The row here starts at or above the cache top, so no top part is cut. With a
				// 120-high row at y 100 and a top of 150, begin is 70, which is both the bottom
				// cut's start and the gap height.
				int begin = view.getHeight() + screenLocation[1] - (this.activity.statusBarHeight + this.activity.rootLayout.getHeight());
				LoggerTool.v("pw", "row height:" + rowHeight);
				LoggerTool.v("pw", "view height:" + view.getHeight());
				LoggerTool.v("pw", "Location:" + screenLocation[1]);
				LoggerTool.v("pw", "begin:" + begin);
				LoggerTool.v("pw", "end:" + (cache.getHeight() - begin));
				try
				{
					this.activity.bottomSnapshot = Bitmap.createBitmap(cache, 0, begin, cache.getWidth(), cache.getHeight() - begin);
					rowHeight = begin;
				}
				catch (Exception e)
				{
					this.activity.bottomSnapshot = null;
					rowHeight = begin;
				}
			}
			// A top part exists only when the row sits below the cache top and its cut succeeded;
			// only this branch also hides headerLayout.
			if (this.activity.topSnapshot != null)
			{
				this.activity.topImage.setImageBitmap(this.activity.topSnapshot);
				this.activity.bottomImage.setImageBitmap(this.activity.bottomSnapshot);
				this.activity.listPanel.setVisibility(View.INVISIBLE);
				this.activity.headerLayout.setVisibility(View.GONE);
				// animOffset is the row's distance from the cache top, so the detail container
				// starts where the clicked row was and slides to its place.
				this.activity.animOffset = screenLocation[1] - this.activity.statusBarHeight - this.activity.rootLayout.getHeight();
				TranslateAnimation detailAnimation = new TranslateAnimation(0.0F, 0.0F, this.activity.animOffset, 0.0F);
				detailAnimation.setAnimationListener(new VoyageBoardingActivity$24$1(this));
				detailAnimation.setDuration(500L);
				// The height keeps the gap between the two images.
				this.activity.middleSpacer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, rowHeight));
				// The top image slides up by its own height while the bottom image slides down by
				// its own, all over 500 ms.
				TranslateAnimation topAnimation = new TranslateAnimation(0.0F, 0.0F, 0.0F, -this.activity.topSnapshot.getHeight());
				topAnimation.setDuration(500L);
				this.activity.topImage.startAnimation(topAnimation);
				this.activity.detailContainer.setVisibility(View.VISIBLE);
				this.activity.detailContainer.startAnimation(detailAnimation);
				// A missing or zero-height bottom part is not animated.
				if ((this.activity.bottomSnapshot != null) && (this.activity.bottomSnapshot.getHeight() > 0))
				{
					TranslateAnimation bottomAnimation = new TranslateAnimation(0.0F, 0.0F, 0.0F, this.activity.bottomSnapshot.getHeight());
					LoggerTool.v("pw", "count:" + (this.activity.pendingCount + this.activity.pendingIndex - position));
					bottomAnimation.setDuration(500L);
					this.activity.bottomImage.startAnimation(bottomAnimation);
				}
			}
			else
			{
				this.activity.topImage.setImageBitmap(null);
				this.activity.bottomImage.setImageBitmap(this.activity.bottomSnapshot);
				this.activity.listPanel.setVisibility(View.INVISIBLE);
				this.activity.animOffset = 0.0F;
				TranslateAnimation detailAnimation = new TranslateAnimation(0.0F, 0.0F, this.activity.animOffset, 0.0F);
				detailAnimation.setAnimationListener(new VoyageBoardingActivity$24$2(this));
				detailAnimation.setDuration(500L);
				this.activity.middleSpacer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, rowHeight));
				// This branch also requires bottomImage to already have a laid-out height before
				// animating it.
				if ((this.activity.bottomImage != null) && (this.activity.bottomImage.getHeight() > 0) && (this.activity.bottomSnapshot != null))
				{
					TranslateAnimation bottomAnimation = new TranslateAnimation(0.0F, 0.0F, 0.0F, this.activity.bottomSnapshot.getHeight());
					LoggerTool.v("pw", "count:" + (this.activity.pendingCount + this.activity.pendingIndex - position));
					bottomAnimation.setDuration(500L);
					this.activity.bottomImage.startAnimation(bottomAnimation);
				}
				this.activity.detailContainer.setVisibility(View.VISIBLE);
				this.activity.detailContainer.startAnimation(detailAnimation);
			}
		}
		// The edit button is changed only when the detail is visible and loaded; otherwise its
		// visibility stays as it was.
		if ((this.activity.detailContainer.getVisibility() == View.VISIBLE) && (this.activity.boardingDetail != null))
		{
			if (this.activity.boardingDetail.getEditableInfo() == null)
				this.activity.editButton.setVisibility(View.INVISIBLE);
			else
				this.activity.editButton.setVisibility(View.VISIBLE);
		}
	}
}
