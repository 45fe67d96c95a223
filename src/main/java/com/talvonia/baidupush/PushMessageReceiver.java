/*
 * Handles Baidu push broadcasts by their action. Pass-through messages are parsed and their custom
 * content is passed to AppUtil.handlePushMessage. Bind results save the returned user and channel
 * ids and start a PushLoginTask. Notification clicks are only logged. A failed bind schedules
 * retryRunnable on the receiver's handler.
 */
package com.talvonia.baidupush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;

import com.talvonia.tasks.login.PushLoginTask;
import com.talvonia.utility.JsonUtils;
import com.talvonia.utility.method.AppUtil;
import com.talvonia.utility.method.LogUtil;
import com.talvonia.view.FlightManagerApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理百度推送的透传消息、绑定结果和通知点击。
 */
public class PushMessageReceiver extends BroadcastReceiver
{
	
	public static final String tag = PushMessageReceiver.class.getSimpleName();
	/**
	 * Overwritten on every onReceive, so it holds the context of the latest broadcast.
	 */
	Context context;
	// 重试注册的次数
	static int retryCount = 0;
	private Handler handler = new Handler();
	private String messageTitle = "";
	private String messageDescription = "";
	private JSONObject customContent = null;
	
	private Runnable retryRunnable = new PushRetryRunnable(this);
	
	@Override
	public void onReceive(Context context, Intent intent)
	{
		this.context = context;
		// 接收推送的消息
		if (intent.getAction().equals("com.baidu.android.pushservice.action.MESSAGE"))
		{
			// 获取消息内容
			String message = intent.getExtras().getString("message_string");
			LogUtil.verbose("pw1", "onMessage: " + message);
			LogUtil.debug("pw1", "EXTRA_EXTRA = " + intent.getStringExtra("extra_extra_custom_content"));
			// 获取自定义内容
			if (!TextUtils.isEmpty(message))
			{
				// Title, description and custom content are replaced on every message, and
				// handlePushMessage is called only when custom_content yields a non-null object.
				messageTitle = JsonUtils.getString(message, "title");
				messageDescription = JsonUtils.getString(message, "description");
				customContent = JsonUtils.getJSONObject(message, "custom_content");
				if (customContent != null)
				{
					AppUtil.handlePushMessage(context, customContent, messageTitle, messageDescription);
				}
			}
		}
		// 绑定回调的反馈
		else if (intent.getAction().equals("com.baidu.android.pushservice.action.RECEIVE"))
		{
			String method = intent.getStringExtra("method");
			// error_msg defaults to 0 when absent, so a broadcast without it is treated as a
			// successful bind.
			int error = intent.getIntExtra("error_msg", 0);
			String content = "";
			if (intent.getByteArrayExtra("content") != null)
			{
				// The bytes are decoded with the platform default charset.
				content = new String(intent.getByteArrayExtra("content"));
			}
			
			if (error == 0)
			{
				LogUtil.info("pw1", "content:" + content);
				
				String userId = "";
				String channelId = "";
				if (!AppUtil.isPushDisabled())
				{
					// Ids are parsed and saved only when AppUtil.getUserId returns empty;
					// otherwise the login task runs straight away.
					if (TextUtils.isEmpty(AppUtil.getUserId(context)))
					{
						try
						{
							JSONObject contentJson = new JSONObject(content);
							JSONObject responseJson = contentJson.getJSONObject("response_params");
							channelId = responseJson.getString("channel_id");
							userId = responseJson.getString("user_id");
						}
						catch (JSONException e1)
						{
						}
						// A JSONException above is swallowed and leaves an id empty, so nothing is
						// saved and no task runs.
						if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(channelId))
						{
							// Stored as "userId;channelId", and commit writes synchronously before
							// the login task starts.
							String userChannel = userId + ";" + channelId;
							SharedPreferences.Editor editor = context.getSharedPreferences("setting", Context.MODE_PRIVATE).edit();
							editor.putString("baidu_push_register_userid_channelid", userChannel);
							editor.commit();
							LogUtil.info("pw1", "save userid:" + userId + " channelID:" + channelId);
							FlightManagerApplication app = (FlightManagerApplication)context.getApplicationContext();
							if(app.isLoggedIn()){
								// The argument is "login" when the application reports a logged-in
								// user and an empty string otherwise.
								new PushLoginTask(context).safeExecute(new String[] {"login"});
							}
							else{
								new PushLoginTask(context).safeExecute(new String[] {""});
							}	
						}
					}
					else
					{
						FlightManagerApplication app = (FlightManagerApplication)context.getApplicationContext();
						if(app.isLoggedIn()){
							new PushLoginTask(context).safeExecute(new String[] {"login"});
						}
						else{
							new PushLoginTask(context).safeExecute(new String[] {""});
						}	
					}
				}
			}
			else
			{// 绑定失败时延迟重试
				// retryCount is static, so the limit of 3 is shared by every receiver instance;
				// each retry is posted 2000 ms later on this receiver's handler.
				if (retryCount < 3)
				{
					handler.postDelayed(retryRunnable, 2000);
				}
			}
		}
		else if (intent.getAction().equals("com.baidu.android.pushservice.action.notification.CLICK"))
		{
			// Clicks are only logged, and nothing else happens for them here.
			if (intent.hasExtra("extra_extra_custom_content"))
			{
				LogUtil.info("pw1", intent.getStringExtra("extra_extra_custom_content"));
			}
			if (intent.hasExtra("type"))
			{
				LogUtil.info("pw1", intent.getStringExtra("type"));
			}
		}
	}
}
