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

import java.util.concurrent.Callable;

/** Paying an airport product that the server marks paid opens the success page of the order. */
@RunWith(RobolectricTestRunner.class)
public class AirportPracticalOtherProductPayActivityTest extends FlightServerTest {

	@Test
	public void paidProductOpensItsSuccessPage() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		app.getSharedPreferences("user_profile", Context.MODE_PRIVATE).edit().putString("authcode", "a1").putString("userid", "u1").commit();
		Intent intent = new Intent().putExtra("com.talvonia.view.FlightManagerApplication.INTENT_EXTRA_ORDER_ID", "F1001")
				.putExtra("com.talvonia.view.PayOrderBaseActivity.INTENT_EXTRA_TITLE", "鲜花接机")
				.putExtra("com.talvonia.view.FlightManagerApplication.INTENT_EXTRA_ORDER_TOTAL_PRICE", "168")
				.putExtra("com.talvonia.view.FlightManagerApplication.INTENT_EXTRA_PAY_INFO",
						FlightDataApi.getPayPattern(app, "2", null, "F1001").getPayPattern());
		final AirportPracticalOtherProductPayActivity screen = Robolectric.buildActivity(AirportPracticalOtherProductPayActivity.class,
				intent).setup().get();
		assertEquals("鲜花接机", ((TextView) screen.findViewById(R.id.title)).getText().toString());
		assertEquals("¥168", ((TextView) screen.findViewById(R.id.total_price)).getText().toString());

		PayData.markPaid("F1001");
		screen.findViewById(R.id.pay).performClick();
		Intent success = await(new Callable<Intent>() {
			public Intent call() {
				return shadowOf(screen).getNextStartedActivity();
			}
		});
		assertEquals(BookProductSuccessActivity.class.getName(), success.getComponent().getClassName());
		assertTrue(success.getStringExtra(BookProductSuccessActivity.INTENT_EXTRA_URL).endsWith("pay/success?order=F1001"));
	}
}
