/*
 * Item listener for the share menu on the order detail screen. It closes the menu, finds the
 * tapped ShareMenuItem by position in shareMenuList, and branches on the item's title. Weibo
 * composes a screenshot and hands off to ShareSinaActivity. The two WeChat entries send a webpage
 * message through the activity's api. SMS sends the flight's text. Unavailable items show an error
 * instead, and successful Weibo and WeChat shares are tracked under one analytics event.
 */
package com.talvonia.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.AdapterView;

import com.talvonia.httpdata.FlightInfo;
import com.talvonia.utility.Analytics;
import com.talvonia.utility.method.ActionUtils;
import com.talvonia.utility.method.ShareMenuItem;
import com.talvonia.utility.method.LogUtil;
import com.talvonia.utility.method.AppUtils;
import com.talvonia.view.ticket.ShareSinaActivity;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;

import java.util.HashMap;
import java.util.Map;

class TicketOrderDetailActivity$29
  implements AdapterView.OnItemClickListener
{
  final TicketOrderDetailActivity outer;
  private final FlightInfo val$flightInfo;

  TicketOrderDetailActivity$29(TicketOrderDetailActivity paramTicketOrderDetailActivity, FlightInfo paramFlightInfo)
  {
    this.outer = paramTicketOrderDetailActivity;
    this.val$flightInfo = paramFlightInfo;
  }

  @Override
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    this.outer.dialogMenu.dismiss();
    // The click position is used directly as an index into shareMenuList, so the menu adapter must
    // show items in the same order as that list.
    ShareMenuItem localShareMenuItem = (ShareMenuItem)this.outer.shareMenuList.get(paramInt);
    // Holds the single action key for the analytics event. It is created on every tap but filled
    // only on the Weibo and WeChat paths.
    Map<String, String> localHashMap = new HashMap<>();
    // Items are matched by their displayed title. A title that matches none of these literals does
    // nothing after the menu closes.
    if (localShareMenuItem.title.equals("新浪微博"))
    {
      if (localShareMenuItem.available)
      {
        // The overlay comes from a drawable resource; the cast requires that resource to be a
        // BitmapDrawable.
        Bitmap localBitmap1 = ((BitmapDrawable)this.outer.getResources().getDrawable(2130839071)).getBitmap();
        Bitmap localBitmap2 = AppUtils.captureScreen(this.outer);
        Bitmap localBitmap3 = AppUtils.composeBitmap(this.outer, localBitmap2, localBitmap1);
        // Both images are written to the app's files directory under fixed names on every share:
        // mypic.png holds the composeBitmap result and mypic1.png the plain capture.
        AppUtils.saveBitmap(localBitmap3, this.outer.getFilesDir() + "/mypic.png");
        AppUtils.saveBitmap(localBitmap2, this.outer.getFilesDir() + "/mypic1.png");
        Intent localIntent = new Intent(this.outer, ShareSinaActivity.class);
        // ShareSinaActivity gets the flight data only through these extras; the saved images are
        // not put in the intent.
        localIntent.putExtra("np", this.val$flightInfo.getSubscribeParam());
        localIntent.putExtra("sinatext", this.val$flightInfo.getSharetext());
        localIntent.putExtra("bind_sina_one", true);
        this.outer.startActivity(localIntent);
        // The Weibo event is tracked as soon as the activity is started, before the user posts
        // anything.
        AppUtils.prepareShare();
        localHashMap.put("action", "Sina");
        Analytics.trackEventWithParams("android.status.detail.toolbar", localHashMap);
      }
      else
      {
        TicketOrderDetailActivity.showShareError(this.outer, "对不起，您暂时无法分享到新浪微博");
      }
    }
    else if (localShareMenuItem.title.equals("微信"))
    {
      // The whole WeChat branch sits in one try block. If capture, conversion or sendReq fails,
      // the error is only logged and no analytics event is recorded.
      if (localShareMenuItem.available)
        try
        {
          WXWebpageObject localWXWebpageObject = new WXWebpageObject();
          localWXWebpageObject.webpageUrl = this.val$flightInfo.getWeixinUrl();
          WXMediaMessage localWXMediaMessage1 = new WXMediaMessage(localWXWebpageObject);
          localWXMediaMessage1.description = this.val$flightInfo.getWeixinMsg();
          localWXMediaMessage1.title = this.val$flightInfo.getWeixinTitle();
          // Logged under the SearchDetail_Adapter tag, not this activity's name.
          LogUtil.log("SearchDetail_Adapter", "weixintitle:" + this.val$flightInfo.getWeixinTitle() + " weixinurl:" + this.val$flightInfo.getWeixinUrl() + " weixinmsg:" + this.val$flightInfo.getWeixinMsg());
          Bitmap localBitmap8 = AppUtils.captureScreen(this.outer);
          // The full screen capture becomes the thumbnail; no resizing happens in this method.
          localWXMediaMessage1.thumbData = AppUtils.bitmapToBytes(localBitmap8);
          SendMessageToWX.Req localReq2 = new SendMessageToWX.Req();
          // The transaction id is "webpage" followed by the current time in milliseconds, e.g.
          // webpage123456. Requests made in different milliseconds therefore get different ids.
          localReq2.transaction = ("webpage" + System.currentTimeMillis());
          localReq2.message = localWXMediaMessage1;
          AppUtils.prepareShare();
          // No scene is set on this request, so it keeps the Req's default scene, unlike the
          // timeline entry below.
          this.outer.api.sendReq(localReq2);
          // Both WeChat entries record the same action value, Weixin, so analytics cannot tell a
          // chat share from a timeline share.
          localHashMap.put("action", "Weixin");
          Analytics.trackEventWithParams("android.status.detail.toolbar", localHashMap);
        }
        catch (Exception localException)
        {
          LogUtil.error("SearchDetail_Adapter", "", localException);
        }
      else
        ActionUtils.showTip(this.outer, "对不起，您的微信版本过低或还没有安装微信客户端");
    }
    else if (localShareMenuItem.title.equals("朋友圈"))
    {
      // Same as the chat branch except for the scene field set below.
      if (localShareMenuItem.available)
        try
        {
          WXWebpageObject localWXWebpageObject = new WXWebpageObject();
          localWXWebpageObject.webpageUrl = this.val$flightInfo.getWeixinUrl();
          WXMediaMessage localWXMediaMessage2 = new WXMediaMessage(localWXWebpageObject);
          localWXMediaMessage2.description = this.val$flightInfo.getWeixinMsg();
          localWXMediaMessage2.title = this.val$flightInfo.getWeixinTitle();
          LogUtil.log("SearchDetail_Adapter", "weixintitle:" + this.val$flightInfo.getWeixinTitle() + " weixinurl:" + this.val$flightInfo.getWeixinUrl() + " weixinmsg:" + this.val$flightInfo.getWeixinMsg());
          Bitmap localBitmap6 = AppUtils.captureScreen(this.outer);
          localWXMediaMessage2.thumbData = AppUtils.bitmapToBytes(localBitmap6);
          SendMessageToWX.Req localReq1 = new SendMessageToWX.Req();
          localReq1.transaction = ("webpage" + System.currentTimeMillis());
          localReq1.message = localWXMediaMessage2;
          // scene 1: post to the moments timeline
          localReq1.scene = 1;
          AppUtils.prepareShare();
          this.outer.api.sendReq(localReq1);
          localHashMap.put("action", "Weixin");
          Analytics.trackEventWithParams("android.status.detail.toolbar", localHashMap);
        }
        catch (Exception localException)
        {
          LogUtil.error("SearchDetail_Adapter", "", localException);
        }
      else
        ActionUtils.showTip(this.outer, "对不起，您的微信版本过低或还没有安装微信客户端");
    }
    else if (localShareMenuItem.title.equals("短信"))
    {
      // SMS has no availability check and records no analytics. The flight's SMS text is passed to
      // AppUtils.sendSms as it is.
      String str = this.val$flightInfo.getSms();
      AppUtils.sendSms(this.outer, str);
    }
  }
}
