/*
 * Shows a guide popup anchored to the header. It inflates a tip layout, sets its text and shows it
 * in a PopupMenuWindow at the middle position. The popup is closed either when its close view is
 * tapped or two seconds after it appears, whichever comes first.
 */
package com.talvonia.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talvonia.control.PopupMenuWindow;
import com.talvonia.control.PopupPositions;

class VoyageBoardingActivity$34
  implements Runnable
{
  final VoyageBoardingActivity activity;

  VoyageBoardingActivity$34(VoyageBoardingActivity paramVoyageBoardingActivity)
  {
    this.activity = paramVoyageBoardingActivity;
  }

  public void run()
  {
    View localView = LayoutInflater.from(this.activity).inflate(2130903213, null);
    ((TextView)localView.findViewById(2131428066)).setText("\u4f53\u9a8c\u5168\u65b0\u53ef\u89c6\u5316\u822a\u7a0b\u79ef\u7d2f");
    // Kept in tipDialog as well, so the activity can reach the popup.
    PopupMenuWindow localCustomDialog1 = new PopupMenuWindow(this.activity, this.activity.headerLayout, false);
    this.activity.tipDialog = localCustomDialog1;
    localCustomDialog1.setPosition(PopupPositions.popup_middle);
    // Outside touches do not close the popup, so in this code the close view and the timer below
    // are what close it.
    localCustomDialog1.setOutsideTouchable(false);
    localCustomDialog1.setAnimationStyle(R.style.PopupAnimation);
    localCustomDialog1.showContent(localView);
    // The offset of 0 across and -12 down is set after the content is shown.
    localCustomDialog1.setOffset(0, -12);
    // A final copy lets both inner callbacks reach the popup.
    final PopupMenuWindow localCustomDialog2 = localCustomDialog1;
    View localView1 = localView.findViewById(2131428160);
    localView1.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View paramView)
      {
        if (localCustomDialog2 != null)
          localCustomDialog2.dismiss();
      }
    });
    // Dismiss the guide popup automatically after two seconds
    localView1.postDelayed(new Runnable()
    {
      public void run()
      {
        if (localCustomDialog2 != null)
        {
          // Exceptions from dismiss are ignored, as the timer can fire after the close view has
          // already dismissed the popup or after its window has left the screen.
          try
          {
            localCustomDialog2.dismiss();
          }
          catch (Exception localException)
          {
          }
        }
      }
    }
    , 2000L);
  }
}
