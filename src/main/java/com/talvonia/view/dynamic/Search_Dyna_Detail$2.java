/*
 * Handler that drives the message ticker by stepping index through ListMsg and wrapping to 0 after
 * the last entry. frameDynamic's Integer tag records which row is showing, layInfo1 (0) or
 * layInfo2 (1). The hidden row is filled with the new entry, as an image when the entry has one
 * and as formatted title text otherwise. That row then animates in while the other animates out
 * and becomes INVISIBLE.
 */
package com.talvonia.view.dynamic;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.talvonia.httpdata.FlightInfo$Newstate;
import com.talvonia.utility.method.ActionUtils;

class Search_Dyna_Detail$2 extends Handler
{
  final Search_Dyna_Detail outer;

  Search_Dyna_Detail$2(Search_Dyna_Detail activity)
  {
    this.outer = activity;
  }

  // Advances to the next message and swaps the two info rows with the scroll animation.
  public void handleMessage(Message message)
  {
    // Messages with other what values, or any message while isScroll_Dynamic is false, are
    // ignored. Nothing here posts the next message.
    if ((message.what == 2) && (this.outer.isScroll_Dynamic))
    {
      // The tag must already hold an Integer. Values other than 0 and 1 leave both rows untouched,
      // although index still advances.
      int shownRow = ((Integer)this.outer.frameDynamic.getTag()).intValue();
      // With three messages, index goes 0 -> 1 -> 2, and then 2 >= 3 - 1 resets it to 0.
      if (this.outer.index >= -1 + this.outer.ListMsg.size())
      {
        this.outer.index = 0;
      }
      else
      {
        Search_Dyna_Detail activity = this.outer;
        activity.index = (1 + activity.index);
      }
      // When row 0 is showing, layInfo2 receives the new entry, and the tag flips to 1 so that the
      // next message swaps back.
      if (shownRow == 0)
      {
        this.outer.frameDynamic.setTag(Integer.valueOf(1));
        this.outer.layInfo2.setVisibility(0);
        if (TextUtils.isEmpty(((FlightInfo$Newstate)this.outer.ListMsg.get(this.outer.index)).getImg()))
        {
          this.outer.imgHongQiao2.setVisibility(8);
          this.outer.txtDynamicInfo2.setVisibility(0);
          String title = ((FlightInfo$Newstate)this.outer.ListMsg.get(this.outer.index)).getTitle();
          this.outer.txtDynamicInfo2.setText(this.outer.getDynamicStr(ActionUtils.formatTitle(title), this.outer.txtDynamicInfo2, 1));
        }
        else
        {
          this.outer.imgHongQiao2.setVisibility(0);
          this.outer.txtDynamicInfo2.setVisibility(8);
          String img = ((FlightInfo$Newstate)this.outer.ListMsg.get(this.outer.index)).getImg();
          this.outer.setMsgScrollImg(img, 1);
        }
        this.outer.layInfo2.startAnimation(this.outer.myScrollAnim_Dynamic.getInAnimation());
        this.outer.layInfo1.startAnimation(this.outer.myScrollAnim_Dynamic.getOutAnimation());
        // INVISIBLE (4) is used rather than GONE, so the outgoing row keeps its space in the
        // frame.
        this.outer.layInfo1.setVisibility(4);
      }
      else if (shownRow == 1)
      {
        this.outer.frameDynamic.setTag(Integer.valueOf(0));
        this.outer.layInfo1.setVisibility(0);
        if (TextUtils.isEmpty(((FlightInfo$Newstate)this.outer.ListMsg.get(this.outer.index)).getImg()))
        {
          this.outer.imgHongQiao1.setVisibility(8);
          this.outer.txtDynamicInfo1.setVisibility(0);
          String title = ((FlightInfo$Newstate)this.outer.ListMsg.get(this.outer.index)).getTitle();
          this.outer.txtDynamicInfo1.setText(this.outer.getDynamicStr(ActionUtils.formatTitle(title), this.outer.txtDynamicInfo1, 0));
        }
        else
        {
          this.outer.imgHongQiao1.setVisibility(0);
          this.outer.txtDynamicInfo1.setVisibility(8);
          String img = ((FlightInfo$Newstate)this.outer.ListMsg.get(this.outer.index)).getImg();
          this.outer.setMsgScrollImg(img, 0);
        }
        this.outer.layInfo1.startAnimation(this.outer.myScrollAnim_Dynamic.getInAnimation());
        this.outer.layInfo2.startAnimation(this.outer.myScrollAnim_Dynamic.getOutAnimation());
        this.outer.layInfo2.setVisibility(4);
      }
    }
  }
}
