package com.talvonia.utility.method;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talvonia.utility.ScreenCaptureHelper;
import com.talvonia.view.ActivityCallback;
import com.talvonia.view.FlightManagerApplication;
import com.talvonia.view.dynamic.AuthenticationActivity;
import com.talvonia.view.ticket.ShareSinaActivity;
import com.talvonia.view.ticket.TicketOrderPaySuccessActivity;
import com.talvonia.view.RequestSender;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Helpers shared by the screens.
 */
public class AppUtils {

	/** Sends a broadcast with the map's entries and the bundle as extras. */
	public static void sendBroadcast(Context context, String action, Map<String, String> extras, Bundle bundle) {
		Intent intent = new Intent(action);
		if (extras != null) {
			for (Map.Entry<String, String> entry : extras.entrySet()) {
				intent.putExtra(entry.getKey(), entry.getValue());
			}
		}
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		context.sendBroadcast(intent);
	}

	/** Shows the bitmap over the whole screen for the given milliseconds. */
	public static void showSplash(Activity activity, Bitmap bitmap, int millis) {
		final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		final ImageView splash = new ImageView(activity);
		splash.setImageBitmap(bitmap);
		splash.setScaleType(ImageView.ScaleType.FIT_XY);
		decor.addView(splash, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		decor.postDelayed(new Runnable() {
			@Override
			public void run() {
				decor.removeView(splash);
			}
		}, millis);
	}

	/** Today's date and time, from the device clock. */
	public static Date getCurrentDate() {
		return new Date();
	}

	/** The date as yyyyMMdd; month is zero-based, e.g. (2024, 2, 5) gives "20240305". */
	public static String formatDate(int year, int month, int day) {
		return String.format(Locale.US, "%04d%02d%02d", year, month + 1, day);
	}

	/** The number in text, or 0 when it is not one (null, empty, not digits). */
	public static int parseInt(String text) {
		if (text == null)
			return 0;
		try {
			return Integer.parseInt(text.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** The yyyyMMdd date moved by the given days, as yyyyMMdd. */
	public static String addDays(String date, int days) {
		Calendar c = Calendar.getInstance();
		c.set(Integer.parseInt(date.substring(0, 4)), Integer.parseInt(date.substring(4, 6)) - 1, Integer.parseInt(date.substring(6, 8)));
		c.add(Calendar.DATE, days);
		return formatDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE));
	}

	/** Whole days from today to the yyyyMMdd date: 0 today, 1 tomorrow, negative when past. */
	public static int daysFromToday(String date) {
		return DateHelper.getDaysBetweenTodayAndDate(date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6, 8));
	}

	/** True when the device can place calls. */
	public static boolean isPhoneAvailable(Context context) {
		return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
	}

	/** Opens the SMS editor with the text, for the user to send or share. */
	public static void shareText(Context context, String text) {
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
		intent.putExtra("sms_body", text);
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			showToast(text, context);
		}
	}

	/** Opens the dialer with the number. */
	public static void dial(Context context, String number) {
		try {
			context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
		} catch (ActivityNotFoundException e) {
			showToast(number, context);
		}
	}

	public static int getSdkVersion() {
		return Build.VERSION.SDK_INT;
	}

	// Flight-status detail (Search_Dyna_Detail and its share and more menus).

	public static int dip2px(Context context, int dip) {
		return Method.dip2px(context, dip);
	}

	/** Full opacity and clickable again. */
	public static void enableView(View view) {
		view.setEnabled(true);
		view.setAlpha(1f);
	}

	/** Greyed out and not clickable. */
	public static void disableView(View view) {
		view.setEnabled(false);
		view.setAlpha(0.4f);
	}

	public static int getStatusBarHeight(Context context) {
		int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
	}

	/** The app shares to Weibo through its own screen (view.ticket.ShareSinaActivity), so it always can. */
	public static boolean isWeiboInstalled(Context context) {
		return true;
	}

	/** The activity's window as drawn now, or null before it has a size. */
	public static Bitmap takeScreenshot(Activity activity) {
		return new ScreenCaptureHelper(activity).getBitmap(activity);
	}

	/** The device's Android id. */
	public static String getDeviceId() {
		String id = Settings.Secure.getString(FlightManagerApplication.getInstance().getContentResolver(),
				Settings.Secure.ANDROID_ID);
		return id == null ? "" : id;
	}

	/** PNG bytes of the bitmap; null for null. */
	public static byte[] bitmapToBytes(Bitmap bitmap) {
		if (bitmap == null)
			return null;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	/** Writes the bitmap as a PNG file; false when it can't. */
	public static boolean saveBitmap(Bitmap bitmap, String path) {
		if (bitmap == null)
			return false;
		try {
			FileOutputStream out = new FileOutputStream(path);
			try {
				return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			Log.e("AppUtils", "saveBitmap " + path + ": " + e);
			return false;
		}
	}

	/** A copy of the picture with the watermark drawn at its bottom right; null for a null picture. */
	public static Bitmap addWatermark(Context context, Bitmap picture, Bitmap watermark) {
		if (picture == null)
			return null;
		Bitmap result = picture.copy(Bitmap.Config.ARGB_8888, true);
		if (watermark != null) {
			new Canvas(result).drawBitmap(watermark, result.getWidth() - watermark.getWidth(),
					result.getHeight() - watermark.getHeight(), null);
		}
		return result;
	}

	/** Time of the last share handed to another app or screen (0 before any). */
	public static long lastShareTime;

	public static void markShared() {
		lastShareTime = System.currentTimeMillis();
	}

	/** Now as yyyy-MM-dd HH:mm:ss. */
	public static String getCurrentDateTime() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
	}

	public static void showMessage(String text, Context context) {
		showToast(text, context);
	}

	/** The user id used for requests while nobody is signed in: "0" plus the device id. */
	public static String getDefaultUserId(Context context) {
		return "0" + getDeviceId();
	}

	/** The texts as rows of a menu dialog at the given DialogHelper position; shown, and returned. */
	public static Dialog createMenuDialog(Context context, List<TextView> items, int position) {
		LinearLayout list = new LinearLayout(context);
		list.setOrientation(LinearLayout.VERTICAL);
		for (TextView item : items) {
			int pad = dip2px(context, 14);
			item.setPadding(pad, pad, pad, pad);
			list.addView(item);
		}
		Dialog dialog = DialogHelper.createContentDialog(context, null, list,
				position == 1 ? DialogHelper.POSITION_BOTTOM : DialogHelper.POSITION_CENTER, false);
		dialog.show();
		return dialog;
	}

	/** A message (the text view) over a row of buttons (the other texts); shown, and returned. */
	public static Dialog createButtonDialog(Context context, List<TextView> buttons, TextView message) {
		LinearLayout body = new LinearLayout(context);
		body.setOrientation(LinearLayout.VERTICAL);
		body.addView(message);
		LinearLayout row = new LinearLayout(context);
		for (TextView button : buttons) {
			button.setGravity(Gravity.CENTER);
			row.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
		}
		body.addView(row);
		Dialog dialog = DialogHelper.createContentDialog(context, null, body, DialogHelper.POSITION_CENTER, false);
		dialog.show();
		return dialog;
	}

	/** A dialog at the bottom holding the view (a grid of share targets); shown, and returned. */
	public static Dialog createGridDialog(Context context, View grid) {
		Dialog dialog = DialogHelper.createContentDialog(context, null, grid, DialogHelper.POSITION_BOTTOM, false);
		dialog.show();
		return dialog;
	}

	/** The whole number in the text, or 0 when it is none. */
	public static int toInt(String text) {
		return parseInt(text);
	}

	/** The number in the text, or 0 when it is none. */
	public static float toFloat(String text) {
		try {
			return Float.parseFloat(text.trim());
		} catch (RuntimeException e) {
			return 0f;
		}
	}

	/** The number in the text, or 0 when it is none (or null). */
	public static double parseDouble(String text) {
		try {
			return Double.parseDouble(text.trim());
		} catch (RuntimeException e) {
			return 0;
		}
	}

	/** A day as the flight-status list's title: "2013年5月13日 星期一" (month from 0, as Calendar counts). */
	public static String getDateTitle(int year, int month, int day) {
		return year + "年" + (month + 1) + "月" + day + "日 " + Method.convertDateToWeek(formatDate(year, month, day), Method.WEEKDAY_TYPE_THREE_WORDS);
	}

	/** The airline's logo (drawable "airline_" + its code, e.g. airline_ca); null when the app has none. */
	public static Bitmap getAirlineLogo(Context context, String airlineCode) {
		int id = context.getResources().getIdentifier("airline_" + airlineCode.toLowerCase(Locale.US), "drawable",
				context.getPackageName());
		return id == 0 ? null : BitmapFactory.decodeResource(context.getResources(), id);
	}

	/** When followed flights were last checked for messages (ms since 1970; 0 before the first check). */
	public static long getLastCheckTime(Context context) {
		return context.getSharedPreferences("subscribe", Context.MODE_PRIVATE).getLong("last_check_time", 0);
	}

	public static void setLastCheckTime(Context context, long time) {
		context.getSharedPreferences("subscribe", Context.MODE_PRIVATE).edit().putLong("last_check_time", time).commit();
	}

	/** A list dialog of the rows under the title (see Method.showVerticalListItemsDialog); shown, and returned. */
	public static Dialog createListDialog(Context context, List<TextView> items, String title) {
		return Method.showVerticalListItemsDialog(context, items, title, 0, false);
	}

	/** Where share pictures are written before they go to another app (e.g. a mail attachment). */
	public static final String shareImageDir = Environment.getExternalStorageDirectory().getPath() + "/talvonia/share";

	/** Writes the bytes to the file (its folder made when missing); false when it can't. */
	public static boolean saveToFile(byte[] data, String path) {
		if (data == null)
			return false;
		File file = new File(path);
		if (file.getParentFile() != null)
			file.getParentFile().mkdirs();
		try {
			FileOutputStream out = new FileOutputStream(file);
			try {
				out.write(data);
				return true;
			} finally {
				out.close();
			}
		} catch (IOException e) {
			Log.e("AppUtils", "saveToFile " + path + ": " + e);
			return false;
		}
	}

	/** Offers a mail with the subject and body to the mail apps (ACTION_SEND). */
	public static void sendMail(Activity activity, String subject, String body) {
		sendMailWithAttachment(activity, subject, body, null);
	}

	/** The same with the file at the path attached (none when path is null). */
	public static void sendMailWithAttachment(Activity activity, String subject, String body, String path) {
		Intent mail = new Intent(Intent.ACTION_SEND);
		mail.setType(path == null ? "message/rfc822" : "image/png");
		mail.putExtra(Intent.EXTRA_SUBJECT, subject);
		mail.putExtra(Intent.EXTRA_TEXT, body);
		if (path != null)
			mail.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
		try {
			activity.startActivity(Intent.createChooser(mail, "发送邮件"));
		} catch (ActivityNotFoundException e) {
			showToast("没有可以发送邮件的应用", activity);
		}
	}

	/** The picture in PNG/JPEG bytes; null for null or unreadable bytes. */
	public static Bitmap bytesToBitmap(byte[] data) {
		return data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
	}

	/** The drawable as a bitmap: its own for a picture, else drawn at its size (1x1 when it has none). */
	public static Bitmap drawableToBitmap(Drawable drawable) {
		if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null)
			return ((BitmapDrawable) drawable).getBitmap();
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		drawable.draw(canvas);
		return bitmap;
	}

	/** A short toast with the text. */
	public static void showToast(String text, Context context) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Marks a step (a screen left, a share chosen) for the old usage statistics; those statistics are
	 * not part of this app, so there is nothing to record.
	 */
	public static void trackEvent() {
	}

	/** The app's pages by name; the ticket order list ("TicketOrder") has no screen in this app. */
	private static final Map<String, Class<?>> PAGES = new HashMap<String, Class<?>>();
	static {
		PAGES.put("TicketRefund", AuthenticationActivity.class);
		PAGES.put("TicketChange", AuthenticationActivity.class);
		PAGES.put("com.talvonia.ticket.order.payresult", TicketOrderPaySuccessActivity.class);
	}

	/**
	 * Opens the app's page of that name with the map's entries and the bundle as extras: the refund
	 * or change of an order begins with its password check, the pay result shows the ticket pay's
	 * result. A name without a screen opens nothing.
	 */
	public static void openPage(Context context, String page, Map<String, String> extras, Bundle bundle) {
		Class<?> screen = PAGES.get(page);
		if (screen == null) {
			Log.d("AppUtils", "no screen for page " + page);
			return;
		}
		Intent intent = new Intent(context, screen);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		if (extras != null) {
			for (Map.Entry<String, String> entry : extras.entrySet()) {
				intent.putExtra(entry.getKey(), entry.getValue());
			}
		}
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		context.startActivity(intent);
	}

	/** openPage from anywhere in the app; sign is the caller's running count of such starts. */
	public static void StartActivity(String page, Bundle bundle, int sign) {
		openPage(FlightManagerApplication.getInstance(), page, null, bundle);
	}

	/**
	 * Asks the server for the about content (request 10); the reply reaches the callback's onResult,
	 * which shows it. True: the about screen may open when it comes.
	 */
	public static boolean checkPermission(Context context, ActivityCallback callback) {
		RequestSender.send(10, new HashMap(), context, callback);
		return true;
	}

	/** The browsers on the device (activities that view http pages), best match first. */
	public static List<ResolveInfo> getBrowsers(Context context) {
		return context.getPackageManager().queryIntentActivities(new Intent(Intent.ACTION_VIEW, Uri.parse("http://")), 0);
	}

	/** The app's version name from its manifest ("" when it has none). */
	public static String getVersionName(Context context) {
		try {
			String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			return name == null ? "" : name;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/** True when the flight-status detail may follow ("collect") its flight: the device keeps followed flights. */
	public static boolean isCollectionEnabled(Context context) {
		return true;
	}

	/** Shares the text (and the link after it) to Weibo through the app's own share screen, the picture saved as its mypic.png. */
	public static void shareToWeibo(Activity activity, String text, String url, Bitmap picture) {
		if (picture != null) {
			saveBitmap(picture, activity.getFilesDir() + "/mypic.png");
		}
		activity.startActivity(new Intent(activity, ShareSinaActivity.class).putExtra("sinatext", url == null ? text : text + " " + url));
	}

	/** Sends a web page (title, message, thumbnail, link) to a WeChat chat; small: the thumbnail made small first. */
	public static void shareToWeixin(IWXAPI api, String title, String msg, Bitmap thumb, String url, boolean small) {
		sendToWeixin(api, new WXMediaMessage(new WXWebpageObject(url)), title, msg, thumb, small, 0);
	}

	/** The same to WeChat Moments. */
	public static void shareToFriendCircle(IWXAPI api, String title, String msg, Bitmap thumb, String url, boolean small) {
		sendToWeixin(api, new WXMediaMessage(new WXWebpageObject(url)), title, msg, thumb, small, 1);
	}

	/** Sends the message (a page or a picture) to a WeChat chat (scene 0) or Moments (1); false when WeChat took none. */
	static boolean sendToWeixin(IWXAPI api, WXMediaMessage message, String title, String msg, Bitmap thumb, boolean small, int scene) {
		message.title = title;
		message.description = msg;
		if (thumb != null) {
			message.thumbData = bitmapToBytes(small ? ActionUtils.createThumbnail(thumb) : thumb);
		}
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = message;
		req.scene = scene;
		return api.sendReq(req);
	}
}
