/*
 * Opens the voyage map screen with detrInfo as img_url and the list's share data as share_data.
 * The three bitmaps are cleared on the list's own share data object first. The share handler sets
 * fresh bitmaps before its dialog opens.
 */
package com.talvonia.view;

import android.content.Intent;
import android.view.View;

class VoyageBoardingActivity$4
  implements View.OnClickListener
{
  final VoyageBoardingActivity activity;

  VoyageBoardingActivity$4(VoyageBoardingActivity paramVoyageBoardingActivity)
  {
    this.activity = paramVoyageBoardingActivity;
  }

  public void onClick(View paramView)
  {
    this.activity.boardingList.getShareData().setShareBitmap(null);
    this.activity.boardingList.getShareData().setBitmap(null);
    this.activity.boardingList.getShareData().setThumbBitmap(null);
    Intent localIntent = new Intent(this.activity, VoyageMapActivity.class);
    localIntent.putExtra("img_url", this.activity.detrInfo);
    localIntent.putExtra("share_data", this.activity.boardingList.getShareData());
    this.activity.startActivity(localIntent);
  }
}
