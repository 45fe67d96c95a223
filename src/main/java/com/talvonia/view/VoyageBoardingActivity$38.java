/*
 * Handles the back control, dismissing a shown loading dialog first. If the detail panel is
 * visible, it returns to the list. It does this at once when the page was opened for one boarding
 * id. Otherwise the detail slides out, the top and bottom images slide in, and the list appears
 * after 500 ms. With the detail hidden, it leaves the activity.
 */
package com.talvonia.view;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.TranslateAnimation;

import com.talvonia.utility.ActivityNames;

class VoyageBoardingActivity$38
  implements View.OnClickListener
{
  final VoyageBoardingActivity activity;

  VoyageBoardingActivity$38(VoyageBoardingActivity paramVoyageBoardingActivity)
  {
    this.activity = paramVoyageBoardingActivity;
  }

  public void onClick(View paramView)
  {
    if ((this.activity.loadingDialog != null) && (this.activity.loadingDialog.isShowing()))
      this.activity.loadingDialog.dismiss();
    if (this.activity.detailContainer.getVisibility() == View.VISIBLE)
    {
      // switchPanel(1) runs before either way of showing the list.
      this.activity.switchPanel(1);
      // When opened for a single boarding id, the id is cleared and panels swap at once, without
      // animation.
      if (!TextUtils.isEmpty(this.activity.boardingId))
      {
        this.activity.boardingId = null;
        this.activity.detailContainer.setVisibility(View.GONE);
        this.activity.listPanel.setVisibility(View.VISIBLE);
        // The first-enter tip is shown on this instant path, and only to a logged-in user.
        if (this.activity.isLoggedIn())
          this.activity.showFirstEnterTip();
      }
      else
      {
        // The detail slides by animOffset over 500 ms.
        TranslateAnimation localTranslateAnimation1 = new TranslateAnimation(0.0F, 0.0F, 0.0F, this.activity.animOffset);
        localTranslateAnimation1.setDuration(500L);
        // topSnapshot picks the branch: with it, the top image animates and the header is made
        // visible again after the delay; without it, the header's visibility is left as it is.
        if (this.activity.topSnapshot != null)
        {
          // The top icon slides in from one topSnapshot height above its place.
          TranslateAnimation localTranslateAnimation3 = new TranslateAnimation(0.0F, 0.0F, -this.activity.topSnapshot.getHeight(), 0.0F);
          localTranslateAnimation3.setDuration(500L);
          this.activity.topImage.startAnimation(localTranslateAnimation3);
          // GONE is set before the slide starts, the same order as in the other branch.
          this.activity.detailContainer.setVisibility(View.GONE);
          this.activity.detailContainer.startAnimation(localTranslateAnimation1);
          // Here a bottom snapshot of zero height skips the bottom image animation.
          if ((this.activity.bottomSnapshot != null) && (this.activity.bottomSnapshot.getHeight() > 0))
          {
            // The image starts one snapshot height below its place and moves up to it; with a
            // 120-pixel snapshot it starts 120 pixels down.
            TranslateAnimation localTranslateAnimation4 = new TranslateAnimation(0.0F, 0.0F, this.activity.bottomSnapshot.getHeight(), 0.0F);
            localTranslateAnimation4.setDuration(500L);
            this.activity.bottomImage.startAnimation(localTranslateAnimation4);
          }
          // The 500 ms delay matches the animation length, so the list appears once the slide
          // ends.
          new Handler().postDelayed(new Runnable()
          {
            public void run()
            {
              VoyageBoardingActivity$38.this.activity.listPanel.setVisibility(View.VISIBLE);
              VoyageBoardingActivity$38.this.activity.headerLayout.setVisibility(View.VISIBLE);
            }
          }
          , 500L);
        }
        else
        {
          if (this.activity.bottomSnapshot != null)
          {
            TranslateAnimation localTranslateAnimation2 = new TranslateAnimation(0.0F, 0.0F, this.activity.bottomSnapshot.getHeight(), 0.0F);
            localTranslateAnimation2.setDuration(500L);
            this.activity.bottomImage.startAnimation(localTranslateAnimation2);
          }
          this.activity.detailContainer.setVisibility(View.GONE);
          this.activity.detailContainer.startAnimation(localTranslateAnimation1);
          new Handler().postDelayed(new Runnable()
          {
            public void run()
            {
              VoyageBoardingActivity$38.this.activity.listPanel.setVisibility(View.VISIBLE);
            }
          }
          , 500L);
        }
      }
    }
    else
    {
      // If the page serial (the open screens, oldest first) starts with this activity's key, Main is opened with
      // FLAG_ACTIVITY_CLEAR_TOP; otherwise the activity just finishes.
      String str1 = ((FlightManagerApplication)this.activity.getApplication()).getPageInSerial("activity");
      String str2 = ActivityNames.pageIds.get("com.talvonia.view.VoyageBoardingActivity");
      // An empty serial skips the startsWith test and just finishes.
      if ((str1.length() > 0) && (str1.startsWith(str2)))
      {
        Intent localIntent = new Intent(this.activity, Main.class);
        localIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.activity.startActivity(localIntent);
        // This activity finishes after Main is started.
        this.activity.finish();
      }
      else
      {
        this.activity.finish();
      }
    }
  }
}
