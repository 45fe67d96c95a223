/*
 * Dispatches taps in the detail screen's more-menu dialog by the tapped item's MenuTag. "tel"
 * dials the flight's comtel number, "struct" runs PlaneTypeTask, "replace" looks for alternative
 * flights and "attention" commits a follow or unfollow. Every branch except "attention" first
 * sends an analytics event built from flightInfo, and the two query branches then run a task fed
 * with fields copied from the activity. The dialog is dismissed before dispatch, and an unknown
 * tag does nothing more.
 */
package com.talvonia.view.dynamic;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.talvonia.utility.Analytics;
import com.talvonia.utility.method.AppUtil;
import com.talvonia.utility.method.AppUtils;
import com.talvonia.utility.method.DateUtils;

import java.util.HashMap;
import java.util.Map;

class MoreMenuItemClickListener
  implements AdapterView.OnItemClickListener
{
  private final Search_Dyna_Detail detail;

  MoreMenuItemClickListener(Search_Dyna_Detail detail)
  {
    this.detail = detail;
  }

  public void onItemClick(AdapterView<?> parent, View itemView, int position, long id)
  {
    HashMap params = new HashMap();
    // Dismissed before dispatch so the dialog is gone whatever the item does; a null dialog is
    // skipped.
    if (this.detail.listViewDialog != null)
      this.detail.listViewDialog.dismiss();
    // The position indexes moreMenuList directly, so the list must match what the dialog's adapter
    // shows.
    Search_Dyna_Detail.MoreMenuObj menuObj = this.detail.moreMenuList.get(position);
    if (menuObj.MenuTag.equals("tel"))
    {
      params.put("action", "Tel");
      Analytics.onEvent("android.status.detail.toolbar", params);
      if (!TextUtils.isEmpty(this.detail.flightInfo.getComtel()))
      {
        Search_Dyna_Detail activity = this.detail;
        // Hyphens are stripped before dialing. An empty or null number skips the call, but the
        // event is still sent.
        String phone = this.detail.flightInfo.getComtel().replaceAll("-", "");
        AppUtils.dial(activity, phone);
      }
    }
    else if (menuObj.MenuTag.equals("struct"))
    {
      String attention;
      // Here the subscription state goes into the event as text labels, unlike the "1"/"0" values
      // used by the punctuality click.
      if (this.detail.flightInfo.isShowSubscribedImg())
        attention = "已订阅";
      else
        attention = "未订阅";
      params.put("isattention", attention);
      String status = this.detail.flightInfo.getFlightState();
      params.put("status", status);
      if (this.detail.flightInfo.getFlightState().trim().equals("计划"))
      {
        String dateTime = this.detail.flightInfo.getFlightDate() + " " + this.detail.flightInfo.getDepTimeExpected();
        String clickTime = AppUtil.getClickTime(dateTime, "计划");
        params.put("clicktime", clickTime);
      }
      else if (this.detail.flightInfo.getFlightState().trim().equals("起飞"))
      {
        String dateTime = this.detail.flightInfo.getFlightDate() + " " + this.detail.flightInfo.getDepTimeActual();
        String clickTime = AppUtil.getClickTime(dateTime, "起飞");
        params.put("clicktime", clickTime);
      }
      else if (this.detail.flightInfo.getFlightState().trim().equals("到达"))
      {
        String dateTime = this.detail.flightInfo.getFlightDate() + " " + this.detail.flightInfo.getArrTimeActual();
        String clickTime = AppUtil.getClickTime(dateTime, "到达");
        params.put("clicktime", clickTime);
      }
      // The flight date is parsed with the default pattern and formatted again, so the event gets
      // it in normalized form.
      String flightDate = DateUtils.formatDate(DateUtils.parseDate(this.detail.flightInfo.getFlightDate(), DateUtils.getDefaultPattern()));
      params.put("flightdate", flightDate);
      Analytics.onEvent("android.status.detail.planestruct", params);
      Search_Dyna_Detail$PlaneTypeTask planeTypeTask = new Search_Dyna_Detail$PlaneTypeTask(this.detail, this.detail, "正在查询机型舱位……");
      // PlaneTypeTask reads these by position: number, date, mode, begin code and end code.
      String[] taskParams = new String[5];
      taskParams[0] = this.detail.flyNo;
      taskParams[1] = this.detail.flyDate;
      taskParams[2] = this.detail.flyMode;
      taskParams[3] = this.detail.beginCode;
      taskParams[4] = this.detail.endCode;
      planeTypeTask.safeExecute(taskParams);
    }
    else if (menuObj.MenuTag.equals("replace"))
    {
      params.put("action", "Reserve");
      Analytics.onEvent("android.status.detail.toolbar", params);
      // A fresh map keeps the Reserve action out of the replace event, which gets its own
      // subscription, state, click time and date fields.
      HashMap replaceParams = new HashMap();
      String attention;
      if (this.detail.flightInfo.isShowSubscribedImg())
        attention = "已订阅";
      else
        attention = "未订阅";
      replaceParams.put("isattention", attention);
      String status = this.detail.flightInfo.getFlightState();
      replaceParams.put("status", status);
      if (this.detail.flightInfo.getFlightState().trim().equals("计划"))
      {
        String dateTime = this.detail.flightInfo.getFlightDate() + " " + this.detail.flightInfo.getDepTimeExpected();
        String clickTime = AppUtil.getClickTime(dateTime, "计划");
        replaceParams.put("clicktime", clickTime);
      }
      else if (this.detail.flightInfo.getFlightState().trim().equals("起飞"))
      {
        String dateTime = this.detail.flightInfo.getFlightDate() + " " + this.detail.flightInfo.getDepTimeActual();
        String clickTime = AppUtil.getClickTime(dateTime, "起飞");
        replaceParams.put("clicktime", clickTime);
      }
      else if (this.detail.flightInfo.getFlightState().trim().equals("到达"))
      {
        String dateTime = this.detail.flightInfo.getFlightDate() + " " + this.detail.flightInfo.getArrTimeActual();
        String clickTime = AppUtil.getClickTime(dateTime, "到达");
        replaceParams.put("clicktime", clickTime);
      }
      String flightDate = DateUtils.formatDate(DateUtils.parseDate(this.detail.flightInfo.getFlightDate(), DateUtils.getDefaultPattern()));
      replaceParams.put("flightdate", flightDate);
      Analytics.onEvent("android.status.detail.replace", replaceParams);
      // When isAlt holds, a task fed the flight as JSON plus TitleStr looks up alternatives.
      // Otherwise the replace screen opens directly with isNo set and the flight's date.
      if (this.detail.flightInfo.isAlt())
      {
        String json = this.detail.getJsonStr(this.detail.flightInfo);
        Search_Dyna_Detail$ReplaceFlightSearchTask replaceTask = new Search_Dyna_Detail$ReplaceFlightSearchTask(this.detail, this.detail, "正在查找备选航班……");
        String[] taskParams = new String[2];
        taskParams[0] = json;
        taskParams[1] = this.detail.TitleStr;
        replaceTask.safeExecute(taskParams);
      }
      else
      {
        Intent intent = new Intent(this.detail, Search_Dyna_Replace.class);
        intent.putExtra("flightgoback", this.detail.TitleStr);
        intent.putExtra("isNo", true);
        intent.putExtra("flightdate", this.detail.flightInfo.getMyDate());
        this.detail.startActivity(intent);
      }
    }
    else if (menuObj.MenuTag.equals("attention"))
    {
      String menuText = menuObj.MenuText;
      // The menu text picks the commit code: the follow label sends "0" and the unfollow label
      // sends "1". Any other text does nothing.
      if (menuText.equals("关注航班"))
        this.detail.CommitAttention("0");
      else if (menuText.equals("取消关注"))
        this.detail.CommitAttention("1");
    }
  }
}
