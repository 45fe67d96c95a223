package com.talvonia.utility.method;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.talvonia.httpdata.ShareData;
import com.talvonia.utility.data.CacheManager;
import com.talvonia.view.FlightManagerApplication;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Calendar;
import java.util.List;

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

	/** Offers the share's text (the text to copy, else the SMS text) to the apps that take text. */
	public static void share(Activity activity, ShareData data) {
		String text = TextUtils.isEmpty(data.getCopyText()) ? data.getSmsText() : data.getCopyText();
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_TEXT, text);
		activity.startActivity(Intent.createChooser(send, "分享到"));
	}

	private static long lastTap;

	/** True for a tap within half a second of the one before (a double tap, which the screens ignore). */
	public static boolean isFastReConnected() {
		long now = System.currentTimeMillis();
		boolean fast = now - lastTap < 500;
		lastTap = now;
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
