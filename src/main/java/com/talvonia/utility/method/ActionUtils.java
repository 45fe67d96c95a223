package com.talvonia.utility.method;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.talvonia.httpdata.ShareData;
import com.talvonia.train.TrainListActivity;
import com.talvonia.utility.data.CacheManager;
import com.talvonia.view.BookOthersEntranceActivity;
import com.talvonia.view.FlightManagerApplication;
import com.talvonia.view.MsgCenterWebActivity;
import com.talvonia.view.PersonalCenterActivity;
import com.talvonia.view.ticket.ResultList;
import com.talvonia.view.ticket.TicketDetailActivity;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Actions that several screens share.
 */
public class ActionUtils {

	/** After a logout nothing cached for the old user stays. */
	public static void onLogout(Context context) {
		CacheManager.getInstance(context).clear();
	}

	/** A price for display: "¥" and the amount to the cent without trailing zeros ("¥30", "¥12.5"); other text as given. */
	public static String formatPrice(String price) {
		try {
			return "¥" + new BigDecimal(price.trim()).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
		} catch (RuntimeException e) {
			return price;
		}
	}

	/** The holder's age in whole years from an identity card number (birth date at 7-14, or 7-12 for 15 digits); "" when there is none. */
	public static String getAgeFromIdCard(String idCard) {
		try {
			String birth = idCard.length() == 15 ? "19" + idCard.substring(6, 12) : idCard.substring(6, 14);
			Calendar today = Calendar.getInstance();
			int age = today.get(Calendar.YEAR) - Integer.parseInt(birth.substring(0, 4));
			if ((today.get(Calendar.MONTH) + 1) * 100 + today.get(Calendar.DATE) < Integer.parseInt(birth.substring(4))) {
				age--;
			}
			return String.valueOf(age);
		} catch (RuntimeException e) {
			return "";
		}
	}

	/** "男" or "女" from an identity card number (its 17th digit, or the 15th of 15: odd for men); "" when there is none. */
	public static String getSexFromIdCard(String idCard) {
		int index = idCard.length() == 15 ? 14 : 16;
		if (idCard.length() <= index || !Character.isDigit(idCard.charAt(index))) {
			return "";
		}
		return (idCard.charAt(index) - '0') % 2 == 1 ? "男" : "女";
	}

	/** A server text for display: the "\\n" it writes for a line break becomes a real one; null gives "". */
	public static String formatText(String text) {
		return text == null ? "" : text.replace("\\n", "\n");
	}

	/** WeChat can post to Moments from API level 0x21020001 on. */
	public static boolean isTimelineSupported(int wxApiLevel) {
		return wxApiLevel >= 0x21020001;
	}

	/** A server colour: "r,g,b,a" (alpha 0..1) or "#rrggbb"; black when unreadable. */
	public static int parseColor(String text) {
		if (TextUtils.isEmpty(text))
			return Color.BLACK;
		try {
			if (text.startsWith("#"))
				return Color.parseColor(text);
			String[] p = text.split(",");
			int alpha = p.length > 3 ? Math.round(Float.parseFloat(p[3].trim()) * 255) : 255;
			return Color.argb(alpha, Integer.parseInt(p[0].trim()), Integer.parseInt(p[1].trim()), Integer.parseInt(p[2].trim()));
		} catch (RuntimeException e) {
			return Color.BLACK;
		}
	}

	/** Grid cells for share targets: each shows its name, greyed when not enabled (unless showAll). */
	public static ListAdapter createShareAdapter(final Context context, final List<ShareMenuItem> items, final boolean showAll) {
		return new BaseAdapter() {
			public int getCount() {
				return items.size();
			}

			public Object getItem(int position) {
				return items.get(position);
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
				ShareMenuItem item = items.get(position);
				cell.setText(item.name);
				int pad = AppUtils.dip2px(context, 12);
				cell.setPadding(pad, pad, pad, pad);
				cell.setAlpha(item.enabled || showAll ? 1f : 0.4f);
				return cell;
			}
		};
	}

	/** A copy of the picture at most 150 px on its longer side (WeChat's thumbnail size), same aspect; null for null. */
	public static Bitmap createThumbnail(Bitmap picture) {
		if (picture == null)
			return null;
		float scale = Math.min(1f, 150f / Math.max(picture.getWidth(), picture.getHeight()));
		return Bitmap.createScaledBitmap(picture, Math.max(1, Math.round(picture.getWidth() * scale)),
				Math.max(1, Math.round(picture.getHeight() * scale)), true);
	}

	/**
	 * Offers the share. A picture (the share bitmap) or a page (the share has a WeChat link) goes to a
	 * WeChat chat or Moments, or as text ("更多"); anything else goes as text: the text to copy, else the
	 * SMS text, else the mail's, to the apps that take text.
	 */
	public static void share(final Activity activity, final ShareData data) {
		String text = !TextUtils.isEmpty(data.getCopyText()) ? data.getCopyText()
				: !TextUtils.isEmpty(data.getSmsText()) ? data.getSmsText() : data.getMailContent();
		final Intent send = Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text), "分享到");
		if (data.getShareBitmap() == null && TextUtils.isEmpty(data.getWeixinUrl())) {
			activity.startActivity(send);
			return;
		}
		String[] targets = { "微信好友", "微信朋友圈", "更多" };
		List<TextView> items = new ArrayList<TextView>();
		final Dialog[] dialog = new Dialog[1];
		for (int i = 0; i < targets.length; i++) {
			final int scene = i;
			TextView item = new TextView(activity);
			item.setText(targets[i]);
			item.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					dialog[0].dismiss();
					if (scene == 2) {
						activity.startActivity(send);
					} else if (!shareToWeixin(activity, data, scene)) {
						AppUtils.showToast("您还没有安装微信", activity);
					}
				}
			});
			items.add(item);
		}
		dialog[0] = AppUtils.createMenuDialog(activity, items, 1);
	}

	/**
	 * Sends the share to a WeChat chat (scene 0) or Moments (1): its picture with a thumbnail, else its
	 * page with the page's picture (its bytes, else its bitmap) as thumbnail; false when WeChat is missing.
	 */
	private static boolean shareToWeixin(Context context, ShareData data, int scene) {
		IWXAPI api = WXAPIFactory.createWXAPI(context, "WECHAT_APP_ID", true);
		if (!api.isWXAppInstalled())
			return false;
		WXMediaMessage message;
		Bitmap thumb;
		if (data.getShareBitmap() != null) {
			WXImageObject image = new WXImageObject();
			image.imageData = AppUtils.bitmapToBytes(data.getShareBitmap());
			message = new WXMediaMessage(image);
			thumb = data.getShareBitmap();
		} else {
			message = new WXMediaMessage(new WXWebpageObject(scene == 0 ? data.getWeixinUrl() : data.getFriendcircleUrl()));
			byte[] picture = scene == 0 ? data.getWeixinBytes() : data.getFriendcircleBytes();
			thumb = picture != null ? AppUtils.bytesToBitmap(picture) : scene == 0 ? data.getWeixinImg() : data.getFriendcircleImg();
		}
		return AppUtils.sendToWeixin(api, message, scene == 0 ? data.getWeixinTitle() : data.getFriendcircleTitle(),
				scene == 0 ? data.getWeixinMsg() : data.getFriendcircleMsg(), thumb, true, scene);
	}

	/** The app's own links (weixinhbgj://start?type=...) by type, as getActionType numbers them. */
	private static final Map<String, Integer> LINK_TYPES = new HashMap<String, Integer>();
	static {
		LINK_TYPES.put("ticket", 1);
		LINK_TYPES.put("ticketlist", 2);
		LINK_TYPES.put("hotel", 3);
		LINK_TYPES.put("hotellist", 4);
		LINK_TYPES.put("flower", 7);
		LINK_TYPES.put("ticketmain", 8);
		LINK_TYPES.put("personalmain", 9);
		LINK_TYPES.put("train", 11);
		LINK_TYPES.put("airportmain", 15);
		LINK_TYPES.put("paysuccess", 30);
	}

	/**
	 * What a link opens: 5 a web page, 6 a statistics report (hbgjweblocalytics), or the type of one of
	 * the app's own links (weixinhbgj://start?type=...): 1 a flight's tickets, 2 a ticket list, 3 a hotel,
	 * 4 a hotel list, 7 an airport product's booking page, 8 the ticket home, 9 the personal center,
	 * 11 trains, 15 the airport tools, 30 a paid ticket order; -1 for anything else.
	 */
	public static int getActionType(String url) {
		if (TextUtils.isEmpty(url))
			return -1;
		String link = url.toLowerCase(Locale.US);
		if (link.startsWith("http://") || link.startsWith("https://"))
			return 5;
		if (link.startsWith("hbgjweblocalytics"))
			return 6;
		Integer type = link.startsWith("weixinhbgj") ? LINK_TYPES.get(Uri.parse(url).getQueryParameter("type")) : null;
		return type == null ? -1 : type;
	}

	/**
	 * The screen a link opens, or null when the app has none for it (getActionType): a web page in
	 * MsgCenterWebActivity under the title (the page's own without one) and message; an app link's screen with the link's
	 * parameters as its extras (an airport product's page: its "url" on BookOthersEntranceActivity).
	 */
	public static Intent resolveIntent(Context context, String url, String title, String msg) {
		int type = getActionType(url);
		if (type == 5)
			return new Intent(context, MsgCenterWebActivity.class).putExtra("weixin_weburl", url)
					.putExtra("weixin_title", TextUtils.isEmpty(title) ? "FlightManager_AdWebView" : title)
					.putExtra("weixin_msg", msg);
		Class<?> screen = type == 1 ? TicketDetailActivity.class : type == 2 ? ResultList.class : type == 7 ? BookOthersEntranceActivity.class
				: type == 9 ? PersonalCenterActivity.class : type == 11 ? TrainListActivity.class : null;
		if (screen == null)
			return null;
		Intent intent = new Intent(context, screen);
		Uri link = Uri.parse(url);
		for (String name : link.getQueryParameterNames())
			intent.putExtra(name, link.getQueryParameter(name));
		if (type == 7)
			intent.putExtra(BookOthersEntranceActivity.INTENT_EXTRA_URL, link.getQueryParameter("url"))
					.putExtra(BookOthersEntranceActivity.INTENT_EXTRA_LANUCHERTYPE, BookOthersEntranceActivity.LANUCHER_TYPE_AIRPORT)
					.putExtra(BookOthersEntranceActivity.INTENT_EXTRA_AIRPORT_CODE, link.getQueryParameter("airport"));
		return intent;
	}

	private static long lastTap;
	private static boolean tapInHand;

	/**
	 * True for a tap within half a second of the one before (a double tap, which the screens ignore).
	 * A check made again while the main thread still handles the tap (a listener handing it on to
	 * another) counts as that same tap.
	 */
	public static boolean isFastReConnected() {
		if (tapInHand) {
			return false;
		}
		long now = System.currentTimeMillis();
		boolean fast = now - lastTap < 500;
		lastTap = now;
		if (!fast) {
			tapInHand = true;
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				public void run() {
					tapInHand = false;
				}
			});
		}
		return fast;
	}

	/** The server's HTML text (line breaks, coloured parts) as styled text. */
	public static Spanned fromHtml(String html) {
		return Html.fromHtml(html == null ? "" : html);
	}

	/** Whether the app of that package has left the foreground (as the base screens check it). */
	public static boolean isAppOnBackground(String packageName) {
		ActivityManager am = (ActivityManager) FlightManagerApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningAppProcessInfo process : am.getRunningAppProcesses()) {
			if (process.processName.equals(packageName)) {
				return process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
			}
		}
		return true;
	}
}
