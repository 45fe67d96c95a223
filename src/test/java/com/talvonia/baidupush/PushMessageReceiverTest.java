package com.talvonia.baidupush;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.baidu.android.pushservice.PushManager;
import com.talvonia.stubs.FlightServerTest;
import com.talvonia.stubs.PushData;
import com.talvonia.utility.method.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The push service's broadcasts, as it sends them: a message, a bind result, bind failures. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageReceiverTest extends FlightServerTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void messageBecomesANotificationOfItsPage() {
		String url = "http://m.talvonia.example/notice/5101";
		app.sendBroadcast(new Intent("com.baidu.android.pushservice.action.MESSAGE").putExtra("message_string",
				"{\"title\":\"航班变更\",\"description\":\"MU5101 登机口改为B12\",\"custom_content\":{\"url\":\"" + url + "\"}}"));
		shadowOf(Looper.getMainLooper()).idle();
		Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
		assertEquals("航班变更", shadowOf(shown).getContentTitle());
		assertEquals("MU5101 登机口改为B12", shadowOf(shown).getContentText());
		assertEquals(url, shadowOf(shown.contentIntent).getSavedIntent().getStringExtra("weixin_weburl"));
	}

	@Test
	public void bindSavesTheChannelAndLogsItInAndFailuresRetryThreeTimes() throws Exception {
		app.sendBroadcast(new Intent("com.baidu.android.pushservice.action.RECEIVE").putExtra("method", "method_bind")
				.putExtra("content", "{\"response_params\":{\"user_id\":\"u1\",\"channel_id\":\"c1\"}}".getBytes("UTF-8")));
		assertEquals(AppUtils.getDeviceId(), await(() -> PushData.bindingOf("u1;c1")));
		assertEquals("u1;c1", app.getSharedPreferences("setting", 0).getString("baidu_push_register_userid_channelid", ""));

		PushMessageReceiver.retryCount = 0;
		PushManager.bindRequests.clear();
		for (int i = 0; i < 4; i++) {
			app.sendBroadcast(new Intent("com.baidu.android.pushservice.action.RECEIVE").putExtra("error_msg", 30607));
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		}
		assertEquals(3, PushManager.bindRequests.size());
	}
}
