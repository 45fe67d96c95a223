package com.talvonia.utility.method;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talvonia.common.DeviceInfo;
import com.talvonia.json.network.Constants;
import com.talvonia.net.FlightDataApi;
import com.talvonia.view.GlobalConstants;
import com.talvonia.view.R;
import com.talvonia.view.WebViewActivity;
import com.talvonia.view.assistant.ReceiveSMSService;
import com.talvonia.view.smsservice.SmsService;

/**
 * Small app-state helpers kept in preferences.
 */
public class Method3 {

	/**
	 * Records the moment (SystemClock.elapsedRealtime) the user left the app, so a later start can
	 * tell how long it was away.
	 */
	public static void setWaitTime(Context context, long time) {
		context.getSharedPreferences("waittime", Context.MODE_PRIVATE).edit().putLong("time", time).commit();
	}

	/** Opens the help centre's page on a part of the app (module, e.g. "flightorderdetail"). */
	public static void enterHelpCenter(Context context, String module, String title, String anchor) {
		Intent intent = new Intent(context, WebViewActivity.class);
		intent.putExtra(GlobalConstants.WEBVIEW_URL, FlightDataApi.baseUrl + "orders/help?module=" + Uri.encode(module));
		context.startActivity(intent);
	}

	/** True until the boarding pass's "edit to complete it" hint was shown once. */
	public static boolean isFirstSaveBoardingEditPrompt(Context context) {
		return !context.getSharedPreferences("voyage", Context.MODE_PRIVATE).contains("edit_prompt");
	}

	public static void writeFirstSaveBoardingEditPrompt(Context context, String value) {
		context.getSharedPreferences("voyage", Context.MODE_PRIVATE).edit().putString("edit_prompt", value).commit();
	}

	/** True until the user acted on the bind-card hint of the boarding list once. */
	public static boolean isFirstToastUserBindCard(Context context) {
		return !context.getSharedPreferences("voyage", Context.MODE_PRIVATE).contains("bind_card_toast");
	}

	public static void setFirstToastUserBindCard(Context context) {
		context.getSharedPreferences("voyage", Context.MODE_PRIVATE).edit().putBoolean("bind_card_toast", true).commit();
	}

	private static SharedPreferences assistant(Context context) {
		return context.getSharedPreferences("assistant", Context.MODE_PRIVATE);
	}

	/** Whether trips are added from the SMS as they arrive (the assistant's auto-add setting); off at first. */
	public static boolean isSettingAssistant(Context context) {
		return assistant(context).getBoolean("auto_add", false);
	}

	public static void writeSettingAssistant(Context context, boolean on) {
		assistant(context).edit().putBoolean("auto_add", on).commit();
	}

	/** The passenger name the user said is his own ("" when none): the trip list then shows no names. */
	public static String getAssistantName(Context context) {
		return assistant(context).getString("owner_name", "");
	}

	public static void setAssistantName(Context context, String name) {
		assistant(context).edit().putString("owner_name", name).commit();
	}

	/** Whether a scan of the SMS has completed (so an empty result starts no new scan). */
	public static boolean isFirstScanAssistant(Context context) {
		return assistant(context).getBoolean("scanned", false);
	}

	public static void writeFirstScanAssistant(Context context, boolean scanned) {
		assistant(context).edit().putBoolean("scanned", scanned).commit();
	}

	/**
	 * Fills the request parameters of the SMS-trip server: 0 the device id (sid), 1 the signed-in
	 * user's id (uid, "" when nobody is), 2 the authorization for the request header (Base64 of
	 * "uid:authcode"), 3 the platform, 4 the app's version.
	 */
	public static void getParams(Context context, String[] params) {
		String uid = UserUtils.getUserId(context);
		params[0] = AppUtils.getDeviceId();
		params[1] = uid;
		params[2] = Base64.encodeToString((uid + ":" + UserUtils.getUser(context).getAuthcode()).getBytes(), Base64.NO_WRAP);
		params[3] = DeviceInfo.getPlatform();
		params[4] = AppUtils.getVersionName(context);
	}

	/** A modal wait dialog with the message (wait_dialog_text) and a cancel button (ibtn_cancel). */
	public static Dialog showWaitDialog(Context context, String message) {
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_wait, null);
		((TextView) view.findViewById(R.id.wait_dialog_text)).setText(message);
		return DialogHelper.showDialogInWindowCenterNotCloseBtn(view);
	}

	/**
	 * Turns the assistant's auto-add on: the SMS service watches the inbox (START_OBSERVER), and
	 * ReceiveSMSService starts its reminders.
	 */
	public static void startScanSMSService(Context context) {
		context.startService(new Intent(Constants.BroadcastAbout.START_OBSERVER).setClass(context, SmsService.class));
		context.startService(new Intent(context, ReceiveSMSService.class));
	}

	/** Turns it off: stops the SMS service and cancels ReceiveSMSService's next run. */
	public static void stopScanSMSService(Context context) {
		context.stopService(new Intent(context, SmsService.class));
		PendingIntent next = PendingIntent.getService(context, 0, new Intent(context, ReceiveSMSService.class),
				PendingIntent.FLAG_UPDATE_CURRENT);
		((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(next);
	}

	/** Whether the given version ("1.1") is newer than the installed one. */
	public static boolean isCanUpdate(Context context, String version) {
		String[] mine = AppUtils.getVersionName(context).split("\\."), other = version.split("\\.");
		for (int i = 0; i < Math.max(mine.length, other.length); i++) {
			int a = i < mine.length ? Method.convertStringToInteger(mine[i]) : 0;
			int b = i < other.length ? Method.convertStringToInteger(other[i]) : 0;
			if (a != b) {
				return b > a;
			}
		}
		return false;
	}
}
