/*
 * Click handler for the WeChat chat share button. It closes the share dialog, builds an SDK
 * webpage message from the flight's URL, title and description, renders the flight status card
 * offscreen as its thumbnail, and sends the request through detail.api. The caller's values map
 * then gets action "Weixin" and is logged.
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
import com.talvonia.view.R;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

import java.util.Map;

class WeixinShareClickListener implements View.OnClickListener{
	final Search_Dyna_Detail detail;
	private final FlightInfo flightInfo;
	private final Map values;
	
	WeixinShareClickListener(Search_Dyna_Detail detailRef, FlightInfo flightInfoRef, Map valuesRef){
		detail = detailRef;
		flightInfo = flightInfoRef;
		values = valuesRef;
	}
	
	@Override
	public void onClick(View view) {
		detail.dialogShareMenu.dismiss();
		// Any exception is logged and a message is shown; markShared and the analytics event then run
		// only if the failure comes after them.
		try{
			WXWebpageObject webpage = new WXWebpageObject();
			webpage.webpageUrl = flightInfo.getWeixinUrl();
			WXMediaMessage msg = new WXMediaMessage(webpage);
			msg.description = flightInfo.getWeixinMsg();
			msg.title = flightInfo.getWeixinTitle();
			LogUtil.debug("SearchDetail_Adapter", "weixintitle:"+flightInfo.getWeixinTitle()+" weixinurl:"+flightInfo.getWeixinUrl()+" weixinmsg:"+flightInfo.getWeixinMsg());
			
				// Trimming happens before the comparisons below, so surrounding spaces in either
				// text do not change the chosen background.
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
				// Example: one of the three listed states with sts "12:30" gives the orange
				// background with num_ending visible, and the same state with an empty sts gives
				// the middle background with it hidden. Any other state uses blue or big under the
				// same sts rule.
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
				// The card was inflated against the content view with attachToRoot false, so it
				// has XML layout params but is not on screen. It must be measured EXACTLY to those
				// params and laid out at the origin by hand before the drawing cache holds a
				// bitmap, which relies on the layout declaring fixed width and height.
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
			// The transaction id is "webpage" plus the current time in milliseconds, which tells
			// requests sent at different moments apart.
			req.transaction = "webpage" + System.currentTimeMillis();
			req.message = msg;
			AppUtils.markShared();
			detail.api.sendReq(req);

			values.put("action", "Weixin");
			Analytics.onEvent("android.status.detail.toolbar", values);
		} catch (Exception e) {
			LogUtil.error("SearchDetail_Adapter", "", e);
			AppUtils.showMessage("对不起，分享到微信失败", detail);
		}
		
	}
}
