package com.talvonia.view.ticket;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvonia.stubs.FlightServerTest;
import com.talvonia.view.AccountTest;
import com.talvonia.view.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Sharing an order with its passengers: the server's flights and passengers, a send to a passenger's account, a "tell him" share. */
@RunWith(RobolectricTestRunner.class)
public class OrderAuthShareActivityTest extends FlightServerTest {

	@Test
	public void loadsSendsToAnAccountAndTellsAPassenger() throws Exception {
		AccountTest.signIn(AccountTest.SAMPLE, "abc123");
		Intent intent = new Intent().putExtra("com.talvonia.view.OrderAuthShareActivity.INTENT_EXTRA_ORDER_ID", "T1002");
		final OrderAuthShareActivity screen = Robolectric.buildActivity(OrderAuthShareActivity.class, intent).setup().get();
		await(() -> screen.findViewById(R.id.scrollview).getVisibility() == View.VISIBLE ? true : null);
		TextView flight = (TextView) screen.findViewById(R.id.flight_layout).findViewById(R.id.first_line_view);
		assertEquals("去程 北京首都国际机场-上海虹桥国际机场", flight.getText().toString());
		final ViewGroup passengers = (ViewGroup) screen.findViewById(R.id.passengers_layout);
		assertEquals("订单联系人", text(passengers.getChildAt(0), R.id.text_identity_value));
		assertEquals("分享订单", text(passengers.getChildAt(1), R.id.action_button));

		passengers.getChildAt(1).findViewById(R.id.action_button).performClick();
		await(() -> "取消分享".equals(text(passengers.getChildAt(1), R.id.action_button)) ? true : null);

		passengers.getChildAt(0).findViewById(R.id.action_button).performClick();
		Intent share = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("李四，我帮你订了", share.getStringExtra(Intent.EXTRA_TEXT).substring(0, 8));
	}

	private static String text(View card, int id) {
		return ((TextView) card.findViewById(id)).getText().toString();
	}
}
