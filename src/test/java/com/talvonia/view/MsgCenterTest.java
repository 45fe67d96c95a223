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
import com.talvonia.stubs.AccountData;
import com.talvonia.stubs.FlightServerTest;
import com.talvonia.utility.method.ActionUtils;
import com.talvonia.utility.method.UserUtils;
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
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The message center from the personal center, with the messages the server sends the sample account
 * once it registered through Register's screens; a message's page (share, login, alert links); the product message's booking page and its pay
 * link. The web view runs no page here: the test reads the page from the server and hands its links
 * and script calls to the screen as the web view would.
 */
@RunWith(RobolectricTestRunner.class)
public class MsgCenterTest extends FlightServerTest {

	private MsgCenterActivity list;

	@Before
	public void receiveMessages() throws Exception {
		final Context app = RuntimeEnvironment.getApplication();
		final FlightManagerDatabaseHelper db = FlightManagerDatabaseHelper.getDatebaseHelper(app);
		db.getWritableDatabase().delete("message_center", null, null); // the helper (and its database) outlives a test
		Register register = Robolectric.buildActivity(Register.class).setup().get();
		AccountTest.type(register, R.id.name, "张三");
		AccountTest.type(register, R.id.password, "abc123");
		AccountTest.type(register, R.id.phone, AccountTest.SAMPLE);
		register.findViewById(R.id.btn_register).performClick();
		RegisterPhoneVerifyActivity step = Robolectric.buildActivity(RegisterPhoneVerifyActivity.class, AccountTest.started(register)).setup().get();
		AccountTest.type(step, R.id.et_verify_code, AccountData.codeSentTo(AccountTest.SAMPLE, "0"));
		step.findViewById(R.id.btn_verify_confirm).performClick();
		await(new Callable<Boolean>() {
			public Boolean call() {
				return db.getNewFlagAllNum(UserUtils.getUserId(app)) == 2 ? true : null;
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

	/** The page the web view last loaded, asked for with the headers it sent, as the web view would. */
	static String page(WebView view) throws Exception {
		URLConnection page = new URL(shadowOf(view).getLastLoadedUrl()).openConnection();
		shadowOf(view).getLastAdditionalHttpHeaders().forEach(page::setRequestProperty);
		return new String(page.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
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
		assertTrue(page(web.getWebView()).contains("您账户中的20元机票优惠券"));
		assertEquals(1, FlightManagerDatabaseHelper.getDatebaseHelper(web).getNewFlagAllNum(UserUtils.getUserId(web)));
	}

	@Test
	public void pageSharesToWeixinAlertsAndAsksForLogin() throws Exception {
		final MsgCenterWebActivity web = open(1, MsgCenterWebActivity.class);
		WebView view = web.getWebView();
		String html = page(view);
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
	public void bookingPageSendsTheAuthorizationToTheAppsServerOnly() {
		BookOthersEntranceActivity booking = open(0, BookOthersEntranceActivity.class);
		assertTrue(shadowOf(booking.getWebView()).getLastAdditionalHttpHeaders().containsKey("Authorization"));
		tap(booking.getWebView(), "http://partner.example/flowers");
		assertEquals("http://partner.example/flowers", shadowOf(booking.getWebView()).getLastLoadedUrl());
		assertTrue(shadowOf(booking.getWebView()).getLastAdditionalHttpHeaders().isEmpty());
	}

	@Test
	public void productMessageOpensItsBookingPageWhosePayLinkOpensThePayScreen() throws Exception {
		final BookOthersEntranceActivity booking = open(0, BookOthersEntranceActivity.class);
		String loaded = shadowOf(booking.getWebView()).getLastLoadedUrl();
		assertTrue(loaded, loaded.startsWith(FlightDataApi.baseUrl + "pages/product?order=F1001&userid="));
		String html = page(booking.getWebView());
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
