package com.talvonia.view.ticket;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.talvonia.net.FlightDataApi;
import com.talvonia.stubs.FlightServerTest;
import com.talvonia.view.AccountTest;
import com.talvonia.view.GlobalConstants;
import com.talvonia.view.R;
import com.talvonia.view.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** An airline's notice to the purchaser: its text, the help centre's page, and "got it" closing it once the server knows. */
@RunWith(RobolectricTestRunner.class)
public class NoticePurchaserActivityTest extends FlightServerTest {

	@Test
	public void showsTheNoticeOpensHelpAndAcknowledges() throws Exception {
		AccountTest.signIn(AccountTest.SAMPLE, "abc123");
		Intent intent = new Intent().putExtra("com.talvonia.view.NoticePurchaserActivity.INTENT_EXTRA_TITLE", "航班变动通知")
				.putExtra("com.talvonia.view.NoticePurchaserActivity.INTENT_EXTRA_CONTENT", "您的航班CA1501时刻已调整")
				.putExtra("com.talvonia.view.NoticePurchaserActivity.INTENT_EXTRA_ORDER_ID", "T1001");
		final NoticePurchaserActivity screen = Robolectric.buildActivity(NoticePurchaserActivity.class, intent).setup().get();
		assertEquals("航班变动通知", ((TextView) screen.findViewById(R.id.toptitle_text)).getText().toString());
		assertEquals("您的航班CA1501时刻已调整", ((TextView) screen.findViewById(R.id.content_text)).getText().toString());
		screen.findViewById(R.id.top1_button1).performClick();
		Intent help = shadowOf(screen).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), help.getComponent().getClassName());
		assertEquals(FlightDataApi.baseUrl + "orders/help?module=flightorderdetail", help.getStringExtra(GlobalConstants.WEBVIEW_URL));
		screen.findViewById(R.id.knowed_button).performClick();
		await(() -> screen.isFinishing() ? true : null);
	}
}
