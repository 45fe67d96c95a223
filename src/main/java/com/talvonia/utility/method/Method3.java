package com.talvonia.utility.method;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.talvonia.net.FlightDataApi;
import com.talvonia.view.GlobalConstants;
import com.talvonia.view.WebViewActivity;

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
}
