/*
 * Shares the flight to WeChat as a webpage message. It closes the share dialog and fills the
 * message from the FlightInfo's WeChat url, title and description. It renders an off-screen status
 * card to a bitmap for the thumbnail and sends the request through the activity's api. The
 * analytics event is written into the shared params map and fires only after a send without
 * exception; any exception is logged and the share is dropped.
 */
package com.talvonia.view.dynamic;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvonia.httpdata.FlightInfo;
import com.talvonia.utility.Analytics;
import com.talvonia.utility.method.AppUtils;
import com.talvonia.utility.method.LogUtil;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

import java.util.Map;

class ShareWeixinListener
  implements View.OnClickListener
{
  private final Search_Dyna_Detail detail;
  private final FlightInfo flightInfo;
  private final Map params;

  ShareWeixinListener(Search_Dyna_Detail detail, FlightInfo flightInfo, Map params)
  {
    this.detail = detail;
    this.flightInfo = flightInfo;
    this.params = params;
  }

  public void onClick(View view)
  {
    this.detail.dialogShareMenu.dismiss();
    try
    {
      WXWebpageObject webpageObject = new WXWebpageObject();
      String weixinUrl = this.flightInfo.getWeixinUrl();
      webpageObject.webpageUrl = weixinUrl;
      WXMediaMessage mediaMessage = new WXMediaMessage(webpageObject);
      String weixinMsg = this.flightInfo.getWeixinMsg();
      mediaMessage.description = weixinMsg;
      String weixinTitle = this.flightInfo.getWeixinTitle();
      mediaMessage.title = weixinTitle;
      String logText = "weixintitle:" + this.flightInfo.getWeixinTitle() + " weixinurl:" + this.flightInfo.getWeixinUrl() + " weixinmsg:" + this.flightInfo.getWeixinMsg();
      LogUtil.debug("SearchDetail_Adapter", logText);
      String flightState = this.flightInfo.getFlightState().trim();
      String statusNote = this.flightInfo.getSts().trim();
      // Inflating with the content view as parent, but not attached, gives the root layout params
      // from its XML. The measure step below reads them, and without a parent getLayoutParams()
      // would be null.
      View shareView = LayoutInflater.from(this.detail).inflate(2130903633, (ViewGroup)this.detail.findViewById(android.R.id.content), false);
      TextView stateText = (TextView)shareView.findViewById(2131429689);
      TextView noteText = (TextView)shareView.findViewById(2131430400);
      stateText.getPaint().setFakeBoldText(true);
      stateText.setText(flightState);
      noteText.setText(statusNote);
      // Background depends on the flight state and on whether a status note is shown
      if ((flightState.equals("到达")) || (flightState.equals("起飞")) || (flightState.equals("计划")))
      {
        if (!statusNote.equals(""))
        {
          shareView.setBackgroundResource(2130839104);
          noteText.setVisibility(View.VISIBLE);
        }
        else
        {
          shareView.setBackgroundResource(2130839106);
          noteText.setVisibility(View.GONE);
        }
      }
      else if (!statusNote.equals(""))
      {
        shareView.setBackgroundResource(2130839105);
        noteText.setVisibility(View.VISIBLE);
      }
      else
      {
        shareView.setBackgroundResource(2130839107);
        noteText.setVisibility(View.GONE);
      }
      // The card is never added to a window, so it is measured and laid out by hand at its
      // declared size; the drawing cache needs a laid-out view.
      int widthSpec = View.MeasureSpec.makeMeasureSpec(shareView.getLayoutParams().width, View.MeasureSpec.EXACTLY);
      int heightSpec = View.MeasureSpec.makeMeasureSpec(shareView.getLayoutParams().height, View.MeasureSpec.EXACTLY);
      shareView.measure(widthSpec, heightSpec);
      int width = shareView.getMeasuredWidth();
      int height = shareView.getMeasuredHeight();
      shareView.layout(0, 0, width, height);
      shareView.setDrawingCacheEnabled(true);
      shareView.buildDrawingCache();
      Bitmap drawingCache = shareView.getDrawingCache();
      byte[] thumbData = AppUtils.bitmapToBytes(drawingCache);
      mediaMessage.thumbData = thumbData;
      SendMessageToWX.Req req = new SendMessageToWX.Req();
      long time = System.currentTimeMillis();
      // The transaction tag is "webpage" plus the current milliseconds, which gives requests made
      // at different milliseconds distinct tags.
      String transaction = "webpage" + time;
      req.transaction = transaction;
      req.message = mediaMessage;
      req.scene = 1;
      AppUtils.markShared();
      this.detail.api.sendReq(req);
      Map eventParams = this.params;
      // This writes into the map passed to the constructor, so the action key stays in the
      // caller's map afterwards.
      eventParams.put("action", "Weixin");
      Analytics.onEvent("android.status.detail.toolbar", this.params);
      return;
    }
    catch (Exception exception)
    {
      // Reached for any failure while building or sending, including a null state or note string.
      // The share and the analytics event are then skipped.
      LogUtil.error("SearchDetail_Adapter", "", exception);
    }
  }
}
