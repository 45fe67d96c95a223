/*
 * Handles taps on two tabs tagged 0 and 1. The tapped view's Integer tag picks the tab, the
 * matching scrollers start a scroll by minus their layout width, and the tab index is stored in
 * clickFlag.
 */
package com.talvonia.view.dynamic;

import android.view.View;

import com.talvonia.httpdata.FlightInfo;

class TabSwitchListener
  implements View.OnClickListener
{
  private final Search_Dyna_Detail detail;

  TabSwitchListener(Search_Dyna_Detail detail)
  {
    this.detail = detail;
  }

  public void onClick(View view)
  {
    // The tag must be an Integer; a null tag fails on unboxing.
    int tab = ((Integer)view.getTag()).intValue();
    if (tab == 0)
    {
      FlightInfo info = this.detail.flightInfo;
      if ((info != null) && (this.detail.flightInfo.isHasEndTimeZone()))
      {
        int beginOffset = -this.detail.layBeginWidth;
        this.detail.layBeginScroller.startScroll(beginOffset);
      }
      // The end scroller moves here only when isScrolled reports true; tab 1 does the same for the
      // begin scroller.
      boolean endScrolled = this.detail.layEndScroller.isScrolled();
      if (endScrolled)
      {
        int endOffset = -this.detail.layEndWidth;
        this.detail.layEndScroller.startScroll(endOffset);
      }
    }
    else if (tab == 1)
    {
      FlightInfo info = this.detail.flightInfo;
      if ((info != null) && (this.detail.flightInfo.isHasBeginTimeZone()))
      {
        int endOffset = -this.detail.layEndWidth;
        this.detail.layEndScroller.startScroll(endOffset);
      }
      boolean beginScrolled = this.detail.layBeginScroller.isScrolled();
      if (beginScrolled)
      {
        int beginOffset = -this.detail.layBeginWidth;
        this.detail.layBeginScroller.startScroll(beginOffset);
      }
    }
    // Stored for any tag value, including values that match neither tab.
    this.detail.clickFlag = tab;
  }
}
