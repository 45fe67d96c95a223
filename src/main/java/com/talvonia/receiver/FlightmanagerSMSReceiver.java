/*
 * Handles a broadcast carrying an uploaded SMS payload. Only when the SMS assistant setting is on,
 * the payload string goes to a native check, and a non-empty result is sent as a route
 * notification on a background task.
 */
package com.talvonia.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.talvonia.task.notification.NotificationSendTask;
import com.talvonia.database.FlightManagerDatabaseHelper;
import com.talvonia.notification.BackgroundTaskParam;
import com.talvonia.notification.RouteSmsNotification;
import com.talvonia.utility.method.Log;
import com.talvonia.utility.method.Method3;
import com.talvonia.view.smsservice.utils.JniUtils;

/**
 * 短信接收器
 * 
 */
public class FlightmanagerSMSReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		// Obtains the shared database helper on every broadcast, even before the action check; the
		// returned value is not kept.
		FlightManagerDatabaseHelper.getDatebaseHelper(context);
		if (intent.getAction().equals("com.talvonia.view.smsservice.UPLOAD_SUCCED")) {
			Log.v("pw1", "receive sms data");
			if (Method3.isSettingAssistant(context)) {// 首先检测短信助手功能是否开启
				String msgJson = intent.getStringExtra("Constants.BroadcastAbout.INTENT_STR_REMOUTE_MSG");
				JniUtils jniUtils = new JniUtils();
				String validateSMS = jniUtils.check(context, msgJson, null, null);// 通过本地方法解析短信内容
				// A null or empty result from the check means no notification is built.
				if (!TextUtils.isEmpty(validateSMS)) {
					BackgroundTaskParam param = new RouteSmsNotification(context, "短信行程", "您有一条短信行程", validateSMS);
					NotificationSendTask task = new NotificationSendTask(context,"","");
					task.safeExecute(param);
				}
			}
		}
	}
}
