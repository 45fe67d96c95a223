package com.talvonia.view.ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talvonia.httpdata.OrderVerify;
import com.talvonia.net.FlightDataApi;
import com.talvonia.stubs.FlightServerTest;
import com.talvonia.stubs.PayData;
import com.talvonia.stubs.TicketOrderData;
import com.talvonia.view.AccountTest;
import com.talvonia.view.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The pay step's SMS code: the 60 s countdown, a code from the server, a wrong code; the right code is refused while the order is
 * unpaid and opens the pay result once it is paid.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderPayVerifyCodeActivityTest extends FlightServerTest {

	@Test
	public void countsDownAsksForTheCodeAndCommitsIt() throws Exception {
		AccountTest.signIn(AccountTest.SAMPLE, "abc123");
		Intent intent = new Intent().putExtra(OrderPayVerifyCodeActivity.INTENT_EXTRA_ORDERID, "T1001")
				.putExtra(OrderPayVerifyCodeActivity.INTENT_EXTRA_ORDER_TYPE, "0")
				.putExtra(OrderPayVerifyCodeActivity.INTENT_EXTRA_ORDER_VERIFY_INFO, new Gson().fromJson(
						"{title:'短信验证',txt:'应付金额',price:'¥1960',tip:'验证码已发送至您的手机'}", OrderVerify.class));
		final OrderPayVerifyCodeActivity screen = Robolectric.buildActivity(OrderPayVerifyCodeActivity.class, intent).setup().get();
		TextView getCode = (TextView) screen.findViewById(R.id.btn_getverifynumber);
		assertEquals("¥1960", ((TextView) screen.findViewById(R.id.txtTotalPrice)).getText().toString());
		assertEquals("60秒", getCode.getText().toString());
		assertFalse(getCode.isEnabled());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		assertEquals("获取验证码", getCode.getText().toString());
		getCode.performClick();
		String code = await(() -> TicketOrderData.code("T1001"));
		await(() -> "验证码已发送至138****8000".equals(ShadowToast.getTextOfLatestToast()) ? true : null);
		assertEquals("60秒", getCode.getText().toString());

		EditText input = (EditText) screen.findViewById(R.id.et_verifynumber);
		input.setText(code.equals("000000") ? "000001" : "000000");
		screen.findViewById(R.id.btn_ok).performClick();
		await(() -> "验证码不正确，请重新输入".equals(ShadowToast.getTextOfLatestToast()) ? true : null);
		input.setText(code);
		screen.findViewById(R.id.btn_ok).performClick();
		String total = TicketOrderData.total("T1001", AccountTest.SAMPLE);
		await(() -> ("支付未完成：没有收到订单T1001的付款（¥" + total + "）").equals(ShadowToast.getTextOfLatestToast()) ? true : null);
		assertEquals("待支付", FlightDataApi.getTicketOrderDetail(screen, "T1001").getState());
		PayData.markPaid("T1001");
		screen.findViewById(R.id.btn_ok).performClick();
		Intent next = await(() -> shadowOf(screen).getNextStartedActivity());
		assertEquals(TicketOrderPaySuccessActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(screen.isFinishing());
	}
}
