/*
 * Completes the detail list's pull-to-refresh when run. The refresh task posts it with a
 * one-second delay after very fast refreshes.
 */
package com.talvonia.view.dynamic;

class Search_Dyna_Detail$FlyIdSearchTask_Detail_Refresh$1
  implements Runnable
{
  final Search_Dyna_Detail$FlyIdSearchTask_Detail_Refresh task;

  Search_Dyna_Detail$FlyIdSearchTask_Detail_Refresh$1(Search_Dyna_Detail$FlyIdSearchTask_Detail_Refresh task)
  {
    this.task = task;
  }

  public void run()
  {
    task.activity.listFlightDetail.onRefreshComplete();
  }
}
