package com.talvonia.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvonia.stubs.FlightServerTest;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/**
 * The airport page offers the server's pickup screen; the sales screen shares it to WeChat, asks a
 * signed-out user to log in, and for a signed-in one fetches the pay options and opens their payment.
 */
@RunWith(RobolectricTestRunner.class)
public class BuyPickingupScreenActivityTest extends FlightServerTest {

	@Test
	public void sellsTheAirportsPickupScreenAndOpensItsPaymentWithTheServersPayWays() throws Exception {
		Intent airport = new Intent().putExtra(AirportPracticalActivity.INTENT_EXTRA_AIRPORTNAME, "北京首都国际机场")
				.putExtra(AirportPracticalActivity.INTENT_EXTRA_AIRPORTCODE, "PEK");
		final AirportPracticalActivity page = Robolectric.buildActivity(AirportPracticalActivity.class, airport).setup().get();
		await(new Callable<Boolean>() {
			public Boolean call() {
				return page.findViewById(R.id.airport_pickup_screen).getVisibility() == View.VISIBLE ? true : null;
			}
		});
		page.findViewById(R.id.airport_pickup_screen).performClick();
		final BuyPickingupScreenActivity screen = Robolectric.buildActivity(BuyPickingupScreenActivity.class,
				shadowOf(page).getNextStartedActivity()).setup().get();
		assertEquals("¥30/次", ((TextView) screen.findViewById(R.id.price)).getText().toString());

		await(new Callable<Boolean>() {
			public Boolean call() {
				return screen.findViewById(R.id.btnWeixinShare).isEnabled() ? true : null;
			}
		});
		screen.findViewById(R.id.btnWeixinShare).performClick();
		assertTrue(((WXWebpageObject) WXAPIFactory.sent.get(0).message.mediaObject).webpageUrl.endsWith("airport/extend?code=PEK"));

		screen.findViewById(R.id.btnBuyPickupScreen).performClick();
		Intent login = shadowOf(screen).getNextStartedActivity();
		assertEquals(InputTeleNum.class.getName(), login.getComponent().getClassName());
		assertEquals(InputTeleNum.Login_Pickingup_Screen, login.getIntExtra("Login_Type", -1));

		AccountTest.signIn(AccountTest.SAMPLE, "abc123");
		screen.findViewById(R.id.btnBuyPickupScreen).performClick();
		Intent pay = await(new Callable<Intent>() {
			public Intent call() {
				return shadowOf(screen).getNextStartedActivity();
			}
		});
		PickingupScreenPayActivity payScreen = Robolectric.buildActivity(PickingupScreenPayActivity.class, pay).setup().get();
		assertEquals("¥30", ((TextView) payScreen.findViewById(R.id.tv_buy_pick_up_screen_pay_tab_total)).getText().toString());
		ViewGroup ways = (ViewGroup) payScreen.findViewById(R.id.payway_rows);
		assertEquals(2, ways.getChildCount());
		assertEquals("支付宝", ((TextView) ways.getChildAt(0)).getText().toString());
		assertEquals("微信支付", ((TextView) ways.getChildAt(1)).getText().toString());
	}
}
