package com.drasavel.and;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Vibrator;
import android.util.DisplayMetrics;

import java.io.File;

/**
 * The device (screen, app name) and the device's own apps (dialer, SMS, mail, installer).
 */
public class Client {

	public static int getDeviceWidth(Context ctx) {
		return ctx.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getDeviceHeight(Context ctx) {
		return ctx.getResources().getDisplayMetrics().heightPixels;
	}

	/**
	 * The screen's longer side (max) or shorter side.
	 */
	public static int getDeviceBorder(Context ctx, boolean max) {
		DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
		return max ? Math.max(dm.widthPixels, dm.heightPixels) : Math.min(dm.widthPixels, dm.heightPixels);
	}

	/**
	 * The height of the status bar above the activity's window content.
	 */
	public static int getStatusBarHeight(Activity a) {
		Rect frame = new Rect();
		a.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		return frame.top;
	}

	public static String getAppName(Context ctx) {
		return ctx.getApplicationInfo().loadLabel(ctx.getPackageManager()).toString();
	}

	/**
	 * Opens the installer on the apk; false when the file is missing or nothing can install it.
	 */
	public static boolean goInstallApk(Context ctx, String apkPath) {
		File apk = new File(apkPath);
		if (!apk.isFile()) {
			return false;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
		return start(ctx, intent);
	}

	public static void goCallPhone(Context ctx, String phone) {
		start(ctx, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
	}

	/**
	 * Opens the SMS app with the text, to the number when one is given.
	 */
	public static void goSendSms(Context ctx, String to, String body) {
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + (to == null ? "" : to)));
		intent.putExtra("sms_body", body);
		start(ctx, intent);
	}

	/**
	 * Lets the user choose a mail app for the subject and text, with the file attached if any.
	 */
	public static void goSendMail(Context ctx, String chooserTitle, String subject, String content, File attach) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType(attach == null ? "text/plain" : "image/*");
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, content);
		if (attach != null) {
			intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(attach));
		}
		start(ctx, Intent.createChooser(intent, chooserTitle));
	}

	public static void copyTxt(Context ctx, String text) {
		ClipboardManager cm = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
		cm.setPrimaryClip(ClipData.newPlainText(null, text));
	}

	public static void vibrate(Context ctx, long millis) {
		Vibrator vibrator = (Vibrator) ctx.getSystemService(Context.VIBRATOR_SERVICE);
		if (vibrator != null) {
			vibrator.vibrate(millis);
		}
	}

	private static boolean start(Context ctx, Intent intent) {
		if (!(ctx instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		try {
			ctx.startActivity(intent);
			return true;
		} catch (Exception e) {
			Logger.log("Client", e);
			return false;
		}
	}
}
