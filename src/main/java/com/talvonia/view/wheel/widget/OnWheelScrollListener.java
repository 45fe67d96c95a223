/*
 * Callback pair notified when a WheelView starts and finishes scrolling.
 */
package com.talvonia.view.wheel.widget;

public abstract interface OnWheelScrollListener
{
  public abstract void onScrollingFinished(WheelView wheel);

  public abstract void onScrollingStarted(WheelView wheel);
}
