/*
 * Handles the share button by filling the share data of whichever panel is showing with one
 * screenshot of the activity, then opening the share dialog with it. The detail panel's data is
 * used as is. For the list panel, useCustomCapture chooses the capture method. On both paths that
 * reach the dialog, share type and image type are set to 1.
 */
package com.talvonia.view;

import android.graphics.Bitmap;
import android.view.View;

import com.talvonia.httpdata.ShareData;
import com.talvonia.utility.method.AppUtils;
import com.talvonia.utility.method.Method2;

class VoyageBoardingActivity$26
  implements View.OnClickListener
{
  final VoyageBoardingActivity activity;

  VoyageBoardingActivity$26(VoyageBoardingActivity paramVoyageBoardingActivity)
  {
    this.activity = paramVoyageBoardingActivity;
  }

  public void onClick(View paramView)
  {
    ShareData localShareData;
    Bitmap localBitmap;
    // The detail's share data is used while the detail is shown, otherwise the list's.
    if (this.activity.detailContainer.getVisibility() == View.VISIBLE)
    {
      // With the detail shown but not loaded yet, the click does nothing.
      if (this.activity.boardingDetail != null)
      {
        localShareData = this.activity.boardingDetail.getShareData();
        // The source is set to a fixed label before the screenshot is attached.
        localShareData.setSource("\u4eba\u5de5\u6dfb\u52a0\u8bb0\u5f55");
        // The same bitmap is used for the thumbnail, the full image and the share image.
        localBitmap = AppUtils.takeScreenshot(this.activity);
        localShareData.setThumbBitmap(localBitmap);
        localShareData.setBitmap(localBitmap);
        localShareData.setShareBitmap(localBitmap);
        localShareData.setShareType(1);
        localShareData.setImageType(1);
        Method2.showShareDialog(this.activity, localShareData);
      }
    }
    else if (this.activity.boardingList != null)
    {
      localShareData = this.activity.boardingList.getShareData();
      localShareData.setSource("\u4eba\u5de5\u6dfb\u52a0\u8bb0\u5f55");
      // The flag picks the activity's own capture method over the shared screenshot helper; the
      // fields set afterwards are the same in both branches.
      if (this.activity.useCustomCapture)
      {
        localBitmap = this.activity.captureScreenshot();
        localShareData.setThumbBitmap(localBitmap);
        localShareData.setBitmap(localBitmap);
        localShareData.setShareBitmap(localBitmap);
        localShareData.setShareType(1);
        localShareData.setImageType(1);
      }
      else
      {
        localBitmap = AppUtils.takeScreenshot(this.activity);
        localShareData.setThumbBitmap(localBitmap);
        localShareData.setBitmap(localBitmap);
        localShareData.setShareBitmap(localBitmap);
        localShareData.setShareType(1);
        localShareData.setImageType(1);
      }
      Method2.showShareDialog(this.activity, localShareData);
    }
  }
}
