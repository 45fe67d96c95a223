package com.talvonia.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.talvonia.httpdata.pay.PayPatternResult;
import com.talvonia.net.FlightDataApi;
import com.talvonia.stubs.FlightServerTest;
import com.talvonia.stubs.PayData;
import com.talvonia.view.dynamic.AirportDynamicActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/**
 * Paying for the pickup screen: a coupon and the balance lower what is left to pay, the server refuses
 * an unpaid order with its reason, and once the order is paid the airport's flight board opens.
 */
@RunWith(RobolectricTestRunner.class)
public class PickingupScreenPayActivityTest extends FlightServerTest {

	@Test
	public void couponAndBalanceLowerThePaymentWhichTheServerRefusesUntilPaid() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		AccountTest.signIn(AccountTest.SAMPLE, "abc123");
		app.getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putString("pickingup_screen_pay_param", "screen:PEK").commit();
		PayPatternResult options = FlightDataApi.getPayPattern(app, "3", "", "");
		Intent intent = new Intent().putExtra("com.talvonia.view.FlightManagerApplication.INTENT_EXTRA_PAY_INFO", options.getPayPattern())
				.putExtra("com.talvonia.view.FlightManagerApplication.INTENT_EXTRA_ORDER_TOTAL_PRICE", 30f).putExtra("airport_code", "PEK");
		final PickingupScreenPayActivity screen = Robolectric.buildActivity(PickingupScreenPayActivity.class, intent).setup().get();
		TextView due = (TextView) screen.findViewById(R.id.payway_amount);
		assertEquals("¥30", due.getText().toString());

		screen.findViewById(R.id.toggle).performClick();
		ListView coupons = findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
		coupons.performItemClick(null, 1, 1);
		assertEquals("¥25", due.getText().toString());
		screen.findViewById(R.id.balancepay_row).performClick();
		assertEquals("¥12.5", due.getText().toString());

		screen.findViewById(R.id.btn_buy_pick_up_screen_pay_tab_done).performClick();
		assertEquals("支付未完成：没有收到支付宝的付款（¥12.5）", await(new Callable<String>() {
			public String call() {
				return ShadowToast.getTextOfLatestToast();
			}
		}));

		PayData.markPaid("screen:PEK");
		screen.findViewById(R.id.btn_buy_pick_up_screen_pay_tab_done).performClick();
		Intent board = await(new Callable<Intent>() {
			public Intent call() {
				return shadowOf(screen).getNextStartedActivity();
			}
		});
		assertEquals(AirportDynamicActivity.class.getName(), board.getComponent().getClassName());
		assertEquals("PEK", board.getStringExtra("airport_code"));
		assertTrue(screen.isFinishing());
	}
}
