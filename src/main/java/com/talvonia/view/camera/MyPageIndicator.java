/*
 * Contract for a page indicator that listens to a MyViewPager's page changes, binds to a pager
 * (optionally at a starting position) and refreshes when data changes.
 */
package com.talvonia.view.camera;

public abstract interface MyPageIndicator extends MyViewPager.OnPageChangeListener
{
  public abstract void notifyDataSetChanged();

  public abstract void setCurrentItem(int item);

  public abstract void setOnPageChangeListener(MyViewPager.OnPageChangeListener listener);

  public abstract void setViewPager(MyViewPager viewPager);

  public abstract void setViewPager(MyViewPager viewPager, int initialPosition);
}
