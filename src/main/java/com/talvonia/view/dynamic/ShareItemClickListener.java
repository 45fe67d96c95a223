/*
 * Handles a pick in the share menu. It closes the share dialog, takes the item at the tapped
 * position in detail.shareMenuList and branches on its display name. The Sina item saves trimmed
 * screenshots and opens ShareSinaActivity. The WeChat chat and Moments items build SDK requests
 * and send them through detail.api. The SMS item hands the flight's SMS text to sendSms. A
 * disabled item shows a message instead, and a name matching none of the four does nothing.
 */
package com.talvonia.view.dynamic;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.talvonia.httpdata.FlightInfo;
import com.talvonia.utility.Analytics;
import com.talvonia.utility.method.ActionUtils;
import com.talvonia.utility.method.AppUtils;
import com.talvonia.utility.method.LogUtil;
import com.talvonia.utility.method.ShareMenuItem;
import com.talvonia.view.R;
import com.talvonia.view.ticket.ShareSinaActivity;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

import java.util.HashMap;
import java.util.Map;

class ShareItemClickListener implements AdapterView.OnItemClickListener{
	final Search_Dyna_Detail detail;
	private final FlightInfo flightInfo;
	
	ShareItemClickListener(Search_Dyna_Detail detailRef, FlightInfo flightInfoRef){
		detail = detailRef;
		flightInfo = flightInfoRef;
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public void onItemClick(AdapterView<?> adapterview, View view,
			int position, long id) {
		detail.dialogShareMenu.dismiss();
		ShareMenuItem sMenuItem = (ShareMenuItem) detail.shareMenuList.get(position);
		Map<String, String> values = new HashMap<String, String>();
		// Names are matched with equals, so the labels stored in shareMenuList must equal these
		// strings exactly; the item's position plays no part.
		if (sMenuItem.name.equals("新浪微博")) {
			if (sMenuItem.enabled) {
				// Two files are written to getFilesDir() before ShareSinaActivity is started:
				// mypic.png is the trimmed screenshot with the watermark, and mypic1.png is the
				// same trimmed image without it.
				android.graphics.Bitmap watermarkBitmap = ((BitmapDrawable) detail.getResources().getDrawable(R.drawable.watermark)).getBitmap();
				Bitmap bitmap = AppUtils.takeScreenshot(detail);

				Bitmap bitmap1 = detail.subTopAndBottom(bitmap);
				AppUtils.saveBitmap(
						AppUtils.addWatermark(detail,bitmap1, watermarkBitmap),
						detail.getFilesDir() + "/mypic.png");
				AppUtils.saveBitmap(bitmap1, detail.getFilesDir() + "/mypic1.png");

				Intent intent = new Intent(detail,
						ShareSinaActivity.class);
				intent.putExtra("np", flightInfo.getSubscribeParam());
				intent.putExtra("sinatext", flightInfo.getSharetext());
				intent.putExtra("bind_sina_one", true);
				detail.startActivity(intent);
				// Marking the share and logging "Sina" happen only on this enabled path, after the
				// activity has been started.
				AppUtils.markShared();
				values.put("action", "Sina");
				Analytics.onEvent("android.status.detail.toolbar", values);
			} else {
				detail.showPromptDialog("对不起，您暂时无法分享到新浪微博");
			}
		} else if (sMenuItem.name.equals("微信")) {
			if (sMenuItem.enabled) {
				// Any exception is logged and a message is shown; markShared and the analytics event then
				// run only if the failure comes after them.
				try{
					WXWebpageObject webpage = new WXWebpageObject();
					webpage.webpageUrl = flightInfo.getWeixinUrl();
					WXMediaMessage msg = new WXMediaMessage(webpage);
					msg.description = flightInfo.getWeixinMsg();
					msg.title = flightInfo.getWeixinTitle();
					LogUtil.debug("SearchDetail_Adapter", "weixintitle:"+flightInfo.getWeixinTitle()+" weixinurl:"+flightInfo.getWeixinUrl()+" weixinmsg:"+flightInfo.getWeixinMsg());
					
						// Both texts are trimmed before the comparisons below, so spaces around
						// the state or sts do not change which background is chosen.
						String flightState = flightInfo.getFlightState()
								.trim();
						String sts = flightInfo.getSts().trim();
						// render the flight status card as the share thumbnail
						View weixinView = LayoutInflater.from(detail).inflate(
								R.layout.flight_weixin_item,
								(ViewGroup) detail.findViewById(android.R.id.content),false);
						TextView num_st = (TextView) weixinView
								.findViewById(R.id.flight_num_st);
						TextView num_ending = (TextView) weixinView
								.findViewById(R.id.flight_num_ending);
						
						num_st.getPaint().setFakeBoldText(true);
						num_st.setText(flightState);
						num_ending.setText(sts);
						// One of the three listed states with a non-empty sts gives the orange
						// background with num_ending shown, and with an empty sts the middle
						// background with num_ending hidden. Any other state gives blue or big
						// under the same sts rule.
						if (flightState.equals("到达") || flightState.equals("起飞") || flightState.equals("计划")) {
							if (!sts.equals(""))
							{
								weixinView.setBackgroundResource(R.drawable.flight_weixin_left_orange);
								num_ending.setVisibility(View.VISIBLE);
							}
							else
							{
								weixinView.setBackgroundResource(R.drawable.flight_weixin_left_middle);
								num_ending.setVisibility(View.GONE);
							}
						} else {
							if (!sts.equals("")) {
								weixinView.setBackgroundResource(R.drawable.flight_weixin_left_blue);
								num_ending.setVisibility(View.VISIBLE);
							}
							else
							{
								weixinView.setBackgroundResource(R.drawable.flight_weixin_left_big);
								num_ending.setVisibility(View.GONE);
							}
						}
						// The card is inflated with the content view as parent but is not
						// attached, which gives it layout params from the XML without adding it to
						// the screen. It is then measured EXACTLY to those params and laid out at
						// the origin by hand, so the drawing cache has a size. This relies on the
						// layout declaring fixed width and height.
						weixinView.measure(
					                View.MeasureSpec.makeMeasureSpec(weixinView.getLayoutParams().width, View.MeasureSpec.EXACTLY),
					                View.MeasureSpec.makeMeasureSpec(weixinView.getLayoutParams().height, View.MeasureSpec.EXACTLY));
						weixinView.layout(0, 0, weixinView.getMeasuredWidth(), weixinView.getMeasuredHeight());
						weixinView.setDrawingCacheEnabled(true);
						weixinView.buildDrawingCache();
						Bitmap thumb = weixinView.getDrawingCache();
					byte[] d = AppUtils.bitmapToBytes(thumb);
					msg.thumbData = d;
					SendMessageToWX.Req req = new SendMessageToWX.Req();
					// The transaction id is "webpage" followed by the current time in
					// milliseconds, which tells requests sent at different moments apart.
					req.transaction = "webpage" + System.currentTimeMillis();
					req.message = msg;
					AppUtils.markShared();
					detail.api.sendReq(req);

					values.put("action", "Weixin");
					Analytics.onEvent("android.status.detail.toolbar", values);
				} catch (Exception e) {
					LogUtil.error("SearchDetail_Adapter", "", e);
					ActionUtils.showMessage(detail, "对不起，分享到微信失败");
				}
			} else {
				ActionUtils.showMessage(detail, "对不起，您的微信版本过低或还没有安装微信客户端");
			}
		} else if (sMenuItem.name.equals("朋友圈")) {
			if (sMenuItem.enabled) {
				try{
					// Unlike the chat branch, the webpage object is left empty and the thumbnail
					// is a plain screenshot of the activity rather than the rendered status card.
					WXWebpageObject webpage = new WXWebpageObject();
					WXMediaMessage msg = new WXMediaMessage(webpage);
					LogUtil.debug("SearchDetail_Adapter", "weixintitle:"+flightInfo.getWeixinTitle()+" weixinurl:"+flightInfo.getWeixinUrl()+" weixinmsg:"+flightInfo.getWeixinMsg());
					Bitmap thumb = AppUtils.takeScreenshot(detail);
					byte[] d = AppUtils.bitmapToBytes(thumb);
					msg.thumbData = d;
					SendMessageToWX.Req req = new SendMessageToWX.Req();
					req.transaction = "webpage" + System.currentTimeMillis();
					req.message = msg;
					// The only other difference from the chat request is req.scene set to 1.
					req.scene = 1;
					AppUtils.markShared();
					detail.api.sendReq(req);

					values.put("action", "Weixin");
					Analytics.onEvent("android.status.detail.toolbar", values);
				} catch (Exception e) {
					// Failures in this branch are only logged; no message is shown to the user.
					LogUtil.error("SearchDetail_Adapter", "", e);
				}
			} else {
				ActionUtils.showMessage(detail, "对不起，您的微信版本过低或还没有安装微信客户端");
			}
		} else if (sMenuItem.name.equals("短信")){
			// This branch runs whether or not the item is marked enabled.
			String sms = flightInfo.getSms();
			AppUtils.sendSms(detail, sms);
		}
	}
}
