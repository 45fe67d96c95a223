package com.talvonia.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.talvonia.database.FlightManagerDatabaseHelper;
import com.talvonia.httpdata.pay.PayPattern;
import com.talvonia.net.FlightDataApi;
import com.talvonia.stubs.FlightServerTest;
import com.talvonia.utility.method.ActionUtils;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The message center from the personal center, with the messages the server sends user u1 after a
 * login; a message's page (share, login, alert links); the product message's booking page and its pay
 * link. The web view runs no page here: the test reads the page from the server and hands its links
 * and script calls to the screen as the web view would.
 */
@RunWith(RobolectricTestRunner.class)
public class MsgCenterTest extends FlightServerTest {

	private MsgCenterActivity list;

	@Before
	public void receiveMessages() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		app.getSharedPreferences("user_profile", Context.MODE_PRIVATE).edit().putString("authcode", "a1").putString("userid", "u1").commit();
		final FlightManagerDatabaseHelper db = FlightManagerDatabaseHelper.getDatebaseHelper(app);
		db.getWritableDatabase().delete("message_center", null, null); // the helper (and its database) outlives a test
		((FlightManagerApplication) app).startRefreshMessageTask();
		await(new Callable<Boolean>() {
			public Boolean call() {
				return db.getNewFlagAllNum("u1") == 2 ? true : null;
			}
		});
		PersonalCenterActivity center = Robolectric.setupActivity(PersonalCenterActivity.class);
		center.findViewById(R.id.personal_msgcenter).performClick();
		list = Robolectric.buildActivity(MsgCenterActivity.class, shadowOf(center).getNextStartedActivity()).setup().get();
	}

	/** Taps the list's row and returns the screen it opens, started. */
	private <T extends Activity> T open(int row, Class<T> screen) {
		ListView rows = (ListView) list.findViewById(R.id.sub_list);
		shadowOf(rows).performItemClick(row);
		Intent intent = shadowOf(list).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	static String page(String url) throws Exception {
		return new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
	}

	/** The page's first link that starts so. */
	static String link(String html, String start) {
		Matcher m = Pattern.compile("href=\"(" + Pattern.quote(start) + "[^\"]*)\"").matcher(html);
		assertTrue(start, m.find());
		return m.group(1).replace("&amp;", "&");
	}

	/** A tap on the page's link, as the web view hands it to the screen. */
	static void tap(WebView view, String url) {
		shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, url);
	}

	@Test
	public void listShowsTheMessagesAndOpensOnesPage() throws Exception {
		ListView rows = (ListView) list.findViewById(R.id.sub_list);
		assertEquals(3, rows.getAdapter().getCount());
		View newest = rows.getAdapter().getView(0, null, rows);
		assertEquals("鲜花接机", ((TextView) newest.findViewById(R.id.item_title)).getText().toString());
		assertEquals(View.VISIBLE, newest.findViewById(R.id.item_icon).getVisibility());
		assertEquals(View.GONE, rows.getAdapter().getView(2, null, rows).findViewById(R.id.item_icon).getVisibility());

		MsgCenterWebActivity web = open(1, MsgCenterWebActivity.class);
		String loaded = shadowOf(web.getWebView()).getLastLoadedUrl();
		assertTrue(loaded, loaded.startsWith(FlightDataApi.baseUrl + "pages/message?id=M1002&userid="));
		assertEquals("Basic YTE=", shadowOf(web.getWebView()).getLastAdditionalHttpHeaders().get("Authorization"));
		assertEquals(1, FlightManagerDatabaseHelper.getDatebaseHelper(web).getNewFlagAllNum("u1"));
	}

	@Test
	public void pageSharesToWeixinAlertsAndAsksForLogin() throws Exception {
		final MsgCenterWebActivity web = open(1, MsgCenterWebActivity.class);
		WebView view = web.getWebView();
		String html = page(shadowOf(view).getLastLoadedUrl());
		((MsgCenterWebActivity.WebAppInterface) shadowOf(view).getJavascriptInterface("Android")).fetchWebShareInfo(html);
		await(new Callable<Boolean>() {
			public Boolean call() {
				return web.btn_share.getVisibility() == View.VISIBLE ? true : null;
			}
		});
		tap(view, link(html, "hbgjwebshare"));
		find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "微信好友").performClick();
		WXAPIFactory.Sent sent = WXAPIFactory.sent.get(WXAPIFactory.sent.size() - 1);
		assertEquals(FlightDataApi.baseUrl + "pages/message?id=M1002", ((WXWebpageObject) sent.message.mediaObject).webpageUrl);
		assertEquals("您的优惠券即将到期", sent.message.title);
		assertTrue(sent.message.thumbData.length > 0);

		tap(view, link(html, "hbgjwebalert"));
		assertTrue(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您账户中的20元机票优惠券将于5月1日到期，请尽快使用。") != null);

		web.getSharedPreferences("user_profile", Context.MODE_PRIVATE).edit().clear().commit();
		MsgCenterWebActivity guest = Robolectric.buildActivity(MsgCenterWebActivity.class,
				ActionUtils.resolveIntent(web, FlightDataApi.baseUrl + "pages/message?id=M1001", "", "")).setup().get();
		tap(guest.getWebView(), FlightDataApi.baseUrl + "pages/message?id=M1001&auth=true");
		assertEquals(InputTeleNum.class.getName(), shadowOf(guest).getNextStartedActivityForResult().intent.getComponent().getClassName());
	}

	@Test
	public void productMessageOpensItsBookingPageWhosePayLinkOpensThePayScreen() throws Exception {
		final BookOthersEntranceActivity booking = open(0, BookOthersEntranceActivity.class);
		String loaded = shadowOf(booking.getWebView()).getLastLoadedUrl();
		assertTrue(loaded, loaded.startsWith(FlightDataApi.baseUrl + "pages/product?order=F1001&userid="));
		String html = page(loaded);
		tap(booking.getWebView(), link(html, "hbgjwebpay"));
		Intent pay = await(new Callable<Intent>() {
			public Intent call() {
				return shadowOf(booking).getNextStartedActivity();
			}
		});
		assertEquals(AirportPracticalOtherProductPayActivity.class.getName(), pay.getComponent().getClassName());
		assertEquals("F1001", pay.getStringExtra("com.talvonia.view.FlightManagerApplication.INTENT_EXTRA_ORDER_ID"));
		PayPattern options = pay.getParcelableExtra("com.talvonia.view.FlightManagerApplication.INTENT_EXTRA_PAY_INFO");
		assertEquals(FlightDataApi.getPayPattern(booking, "2", null, "F1001").getPayPattern().getSumtotal(), options.getSumtotal());
	}
}
