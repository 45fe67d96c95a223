/*
 * Sends boarding ids for refresh in batches of at most 20. Ids left over from an earlier round
 * wait in remainRefreshIds as a comma-separated string, and if any are there, up to 20 are sent
 * and the rest put back. Otherwise, when canRefresh allows, it walks boardingItems, sends the
 * first 20 ids that need refresh and queues the rest. When none need refresh, it schedules the
 * next pass.
 */
package com.talvonia.view;

import com.talvonia.httpdata.Boarding;
import com.talvonia.utility.method.LoggerTool;

import java.util.Iterator;

class VoyageBoardingActivity$37
  implements Runnable
{
  final VoyageBoardingActivity activity;

  VoyageBoardingActivity$37(VoyageBoardingActivity paramVoyageBoardingActivity)
  {
    this.activity = paramVoyageBoardingActivity;
  }

  public void run()
  {
    LoggerTool.v(this.activity.logTag, "toRefreshBoardIdSB mRemainRefreshIdSB LENGHT = " + this.activity.remainRefreshIds.length());
    if (this.activity.remainRefreshIds.length() > 0)
    {
      // Take up to 20 pending ids, keep the rest for the next round
      String[] arrayOfString = this.activity.remainRefreshIds.toString().split(",");
      StringBuilder localStringBuilder1 = new StringBuilder();
      // With 25 pending ids, ids 0 to 19 are joined here and ids 20 to 24 go back to the buffer; a
      // comma follows each joined id except the last, so no trailing comma is sent.
      for (int j = 0; (j < arrayOfString.length) && (j < 20); j++)
      {
        localStringBuilder1.append(arrayOfString[j]);
        if ((j != -1 + arrayOfString.length) && (j != 19))
          localStringBuilder1.append(",");
      }
      // The buffer is cleared only after the split, because arrayOfString was taken from its
      // contents.
      this.activity.remainRefreshIds.setLength(0);
      // Each put-back id is followed by a comma, the same form the other branch writes, and split
      // drops the trailing empty piece next time.
      for (int k = 20; k < arrayOfString.length; k++)
      {
        this.activity.remainRefreshIds.append(arrayOfString[k]);
        this.activity.remainRefreshIds.append(",");
      }
      LoggerTool.v(this.activity.logTag, "toRefreshBoardIdSB sb 2 = " + localStringBuilder1.toString());
      LoggerTool.v(this.activity.logTag, "toRefreshBoardIdSB mRemainRefreshIdSB 1 = " + this.activity.remainRefreshIds);
      if (localStringBuilder1.length() != 0)
        new RefreshBoardingTask(this.activity, this.activity.getApplicationContext(), localStringBuilder1.toString()).safeExecute((Void[])null);
    }
    else
    {
      this.activity.remainRefreshIds.setLength(0);
      if (this.activity.canRefresh())
      {
        StringBuilder localStringBuilder2 = new StringBuilder();
        Iterator localIterator = this.activity.boardingItems.iterator();
        int i = 0;
        while (localIterator.hasNext())
        {
          Boarding localBoarding = (Boarding)localIterator.next();
          // The target is chosen before the needsRefresh check and i counts only ids added, so
          // with 23 stale boardings 20 go into this batch and 3 into remainRefreshIds.
          StringBuilder localStringBuilder3 = i < 20 ? localStringBuilder2 : this.activity.remainRefreshIds;
          if (localBoarding.needsRefresh())
          {
            localStringBuilder3.append(localBoarding.getId()).append(",");
            i++;
          }
        }
        LoggerTool.v(this.activity.logTag, "toRefreshBoardIdSB = " + localStringBuilder2);
        if (localStringBuilder2.length() > 0)
        {
          // Cuts off the trailing comma, which is there because every append above ends with one.
          String str = localStringBuilder2.substring(0, localStringBuilder2.lastIndexOf(","));
          LoggerTool.v(this.activity.logTag, "toRefreshBoardIds = " + str);
          new RefreshBoardingTask(this.activity, this.activity.getApplicationContext(), str).safeExecute((Void[])null);
        }
        else
        {
          LoggerTool.v(this.activity.logTag, "START NEXT POOL @@@@@ ");
          // No boarding needed refresh, so the next pass is scheduled with true.
          this.activity.scheduleRefresh(true);
        }
      }
      else
      {
        // When canRefresh is false, this run schedules nothing further, so the refresh loop stops
        // here.
        LoggerTool.v(this.activity.logTag, "EMPTY STOP @@@@@ ");
      }
    }
  }
}
