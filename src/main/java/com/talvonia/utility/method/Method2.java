package com.talvonia.utility.method;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talvonia.httpdata.ShareData;
import com.talvonia.net.FlightDataApi;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Ticket helpers that ask the flight-data server.
 */
public class Method2 {

	/** Full-width letters, digits and signs (and the ideographic space) as their half-width forms. */
	public static String ToDBC(String input) {
		char[] c = input.toCharArray();
		for (int i = 0; i < c.length; i++) {
			if (c[i] == '\u3000') {
				c[i] = ' ';
			} else if (c[i] > '\uff00' && c[i] < '\uff5f') {
				c[i] = (char) (c[i] - 0xfee0);
			}
		}
		return new String(c);
	}

	/** Days of lowest prices fetched ahead. */
	private static final int PRICE_DAYS = 30;

	/**
	 * Lowest price of each day ("yyyy-MM-dd" to CNY) by route "DEP-ARR", as last fetched by
	 * startRequestTicketDatePriceTask; the date picker and the lists can show them.
	 */
	public static final Map<String, Map<String, Integer>> ticketDatePrices = new ConcurrentHashMap<String, Map<String, Integer>>();

	/**
	 * Fetches in the background the lowest price of each day for the route, from the date (yyyy-MM-dd;
	 * empty = today) on, and for a round trip (isSingle false) the return route too. Without both
	 * codes nothing is asked. The prices go to ticketDatePrices; a failure leaves the old ones.
	 */
	public static void startRequestTicketDatePriceTask(final String dep, final String arr, final String date,
			boolean isInternational, final boolean isSingle) {
		if (dep == null || arr == null || dep.length() == 0 || arr.length() == 0) {
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				String from = date == null || date.length() == 0 ? DateHelper.getTodayWithDash() : date;
				fetchPrices(dep, arr, from);
				if (!isSingle) {
					fetchPrices(arr, dep, from);
				}
			}
		}, "TicketDatePrice").start();
	}

	private static void fetchPrices(String dep, String arr, String from) {
		try {
			JSONArray list = FlightDataApi.getDatePrices(dep, arr, from, PRICE_DAYS).optJSONArray("prices");
			Map<String, Integer> prices = new HashMap<String, Integer>();
			for (int i = 0; list != null && i < list.length(); i++) {
				JSONObject day = list.getJSONObject(i);
				prices.put(day.getString("date"), day.getInt("price"));
			}
			ticketDatePrices.put(dep + "-" + arr, prices);
		} catch (Exception e) {
			Log.v("ticketprice", "price prefetch failed: " + e);
		}
	}

	/**
	 * The app's share (context: an activity). A picture share (a share bitmap set) lets the user pick
	 * a WeChat chat or Moments, which get the picture with a thumbnail, or another app, which gets
	 * the text; any other share offers its text, the share's content, to the apps that take text
	 * (ActionUtils.share).
	 */
	public static void showShareDialog(final Context context, final ShareData data) {
		if (TextUtils.isEmpty(data.getCopyText())) {
			data.setCopyText(data.getShareContent());
		}
		if (data.getShareBitmap() == null) {
			ActionUtils.share((Activity) context, data);
			return;
		}
		final String[] targets = { "微信好友", "微信朋友圈", "更多" };
		List<TextView> items = new ArrayList<TextView>();
		final Dialog[] dialog = new Dialog[1];
		for (int i = 0; i < targets.length; i++) {
			final int target = i;
			TextView item = new TextView(context);
			item.setText(targets[i]);
			item.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					dialog[0].dismiss();
					if (target == 2) {
						ActionUtils.share((Activity) context, data);
					} else if (!shareToWeixin(context, data, target)) {
						AppUtils.showToast("您还没有安装微信", context);
					}
				}
			});
			items.add(item);
		}
		dialog[0] = AppUtils.createMenuDialog(context, items, 1);
	}

	/** Sends the share's picture to a WeChat chat (scene 0) or Moments (scene 1); false when WeChat is missing. */
	private static boolean shareToWeixin(Context context, ShareData data, int scene) {
		IWXAPI api = WXAPIFactory.createWXAPI(context, "WECHAT_APP_ID", true);
		if (!api.isWXAppInstalled())
			return false;
		WXImageObject image = new WXImageObject();
		image.imageData = AppUtils.bitmapToBytes(data.getShareBitmap());
		WXMediaMessage message = new WXMediaMessage(image);
		message.thumbData = AppUtils.bitmapToBytes(ActionUtils.createThumbnail(data.getShareBitmap()));
		message.title = scene == 0 ? data.getWeixinTitle() : data.getFriendcircleTitle();
		message.description = scene == 0 ? data.getWeixinMsg() : data.getFriendcircleMsg();
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = message;
		req.scene = scene;
		return api.sendReq(req);
	}
}
