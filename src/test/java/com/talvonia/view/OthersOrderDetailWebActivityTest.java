package com.talvonia.view;

import static com.talvonia.view.MsgCenterTest.link;
import static com.talvonia.view.MsgCenterTest.page;
import static com.talvonia.view.MsgCenterTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.talvonia.net.FlightDataApi;
import com.talvonia.stubs.FlightServerTest;
import com.talvonia.stubs.PayData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/** An airport-product order's page: its pay link opens the pay screen; paid, the page shows it; its phone and back links. */
@RunWith(RobolectricTestRunner.class)
public class OthersOrderDetailWebActivityTest extends FlightServerTest {

	@Test
	public void payLinkOpensThePayScreenAndAPaymentReloadsThePage() throws Exception {
		String url = FlightDataApi.baseUrl + "pages/order?order=F1001";
		Intent intent = new Intent().putExtra(OthersOrderDetailWebActivity.INTENT_EXTRA_URL, url)
				.putExtra(OthersOrderDetailWebActivity.INTENT_EXTRA_ORDERID, "F1001");
		AccountTest.signIn(AccountTest.SAMPLE, "abc123");
		final OthersOrderDetailWebActivity order = Robolectric.buildActivity(OthersOrderDetailWebActivity.class, intent).setup().get();
		WebView view = order.webView;
		String html = page(view);
		assertTrue(html.contains("待支付"));
		tap(view, link(html, "hbgjwebpay"));
		Intent pay = await(new Callable<Intent>() {
			public Intent call() {
				return shadowOf(order).getNextStartedActivity();
			}
		});
		assertEquals(AirportPracticalOtherProductPayActivity.class.getName(), pay.getComponent().getClassName());

		PayData.markPaid("F1001");
		view.loadUrl("about:blank");
		order.sendBroadcast(new Intent("com.talvonia.view.PayOrderBaseActivity.ACTION_PAY_SUCCESS"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(url, shadowOf(view).getLastLoadedUrl());
		assertTrue(page(view).contains("已支付"));

		tap(view, link(html, "tel:"));
		assertEquals(Intent.ACTION_DIAL, shadowOf(order).getNextStartedActivity().getAction());
		tap(view, link(html, "weixinhbgj"));
		assertTrue(order.isFinishing());
	}
}
