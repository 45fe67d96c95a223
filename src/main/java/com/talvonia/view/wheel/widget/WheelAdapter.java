/*
 * Supplies a wheel's items as strings, their count, and a maximum length.
 */
package com.talvonia.view.wheel.widget;

public abstract interface WheelAdapter
{
  public abstract String getItem(int index);

  public abstract int getItemsCount();

  public abstract int getMaximumLength();
}
