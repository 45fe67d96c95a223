package com.talvonia.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.talvonia.net.FlightDataApi;
import com.talvonia.stubs.FlightServerTest;
import com.talvonia.stubs.PayData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/**
 * The sample account's airport product F1002 on its pay screen: the account's coupons and balance, a payment refused while
 * unpaid, and once the server marks it paid the success page of the order.
 */
@RunWith(RobolectricTestRunner.class)
public class AirportPracticalOtherProductPayActivityTest extends FlightServerTest {

	@Test
	public void unpaidProductIsRefusedAndPaidOpensItsSuccessPage() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		AccountTest.signIn(AccountTest.SAMPLE, "abc123");
		Intent intent = new Intent().putExtra("com.talvonia.view.FlightManagerApplication.INTENT_EXTRA_ORDER_ID", "F1002")
				.putExtra("com.talvonia.view.PayOrderBaseActivity.INTENT_EXTRA_TITLE", "专车接机")
				.putExtra("com.talvonia.view.FlightManagerApplication.INTENT_EXTRA_ORDER_TOTAL_PRICE", "120")
				.putExtra("com.talvonia.view.FlightManagerApplication.INTENT_EXTRA_PAY_INFO",
						FlightDataApi.getPayPattern(app, "2", null, "F1002").getPayPattern());
		final AirportPracticalOtherProductPayActivity screen = Robolectric.buildActivity(AirportPracticalOtherProductPayActivity.class,
				intent).setup().get();
		assertEquals("专车接机", ((TextView) screen.findViewById(R.id.title)).getText().toString());
		assertEquals("¥120", ((TextView) screen.findViewById(R.id.total_price)).getText().toString());
		assertEquals("共3张", ((TextView) screen.findViewById(R.id.coupons).findViewById(R.id.info)).getText().toString());
		screen.findViewById(R.id.balancepay_row).performClick();
		assertEquals("¥107.5", ((TextView) screen.findViewById(R.id.payway_amount)).getText().toString());
		screen.findViewById(R.id.pay).performClick();
		assertEquals("支付未完成：没有收到支付宝的付款（¥107.5）", await(() -> ShadowToast.getTextOfLatestToast()));

		PayData.markPaid("F1002");
		screen.findViewById(R.id.pay).performClick();
		Intent success = await(new Callable<Intent>() {
			public Intent call() {
				return shadowOf(screen).getNextStartedActivity();
			}
		});
		assertEquals(BookProductSuccessActivity.class.getName(), success.getComponent().getClassName());
		assertTrue(success.getStringExtra(BookProductSuccessActivity.INTENT_EXTRA_URL).endsWith("pay/success?order=F1002"));
	}
}
