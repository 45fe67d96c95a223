package com.talvonia.utility.method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;

import com.talvonia.view.BookOthersEntranceActivity;
import com.talvonia.view.MsgCenterWebActivity;
import com.talvonia.view.ticket.ResultList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The link router: each kind of link opens its screen with its parameters; a link the app can't open gives null. */
@RunWith(RobolectricTestRunner.class)
public class ActionUtilsTest {

	@Test
	public void linksOpenTheScreensOfTheirTypes() {
		Context context = RuntimeEnvironment.getApplication();
		Intent web = ActionUtils.resolveIntent(context, "https://www.example.com/a?b=1", "", "");
		assertEquals(MsgCenterWebActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("https://www.example.com/a?b=1", web.getStringExtra("weixin_weburl"));
		assertEquals("FlightManager_AdWebView", web.getStringExtra("weixin_title"));

		Intent flower = ActionUtils.resolveIntent(context, "weixinhbgj://start?type=flower&airport=PEK&url=http%3A%2F%2Fh%2Fp%3Fo%3D1", "", "");
		assertEquals(BookOthersEntranceActivity.class.getName(), flower.getComponent().getClassName());
		assertEquals("http://h/p?o=1", flower.getStringExtra(BookOthersEntranceActivity.INTENT_EXTRA_URL));
		assertEquals(BookOthersEntranceActivity.LANUCHER_TYPE_AIRPORT, flower.getIntExtra(BookOthersEntranceActivity.INTENT_EXTRA_LANUCHERTYPE, 0));

		Intent list = ActionUtils.resolveIntent(context, "weixinhbgj://start?type=ticketlist&s=PEK&e=SHA&d1=2026-05-01", "", "");
		assertEquals(ResultList.class.getName(), list.getComponent().getClassName());
		assertEquals("SHA", list.getStringExtra("e"));

		assertEquals(6, ActionUtils.getActionType("hbgjweblocalytics://?event=open"));
		assertNull(ActionUtils.resolveIntent(context, "hbgjweblocalytics://?event=open", "", ""));
		assertEquals(-1, ActionUtils.getActionType("weixinhbgj://start?type=nosuchscreen"));
		assertNull(ActionUtils.resolveIntent(context, "ftp://example.com/", "", ""));
		assertNull(ActionUtils.resolveIntent(context, null, "", ""));
	}
}
