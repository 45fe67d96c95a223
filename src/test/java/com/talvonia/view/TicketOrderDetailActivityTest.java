package com.talvonia.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.talvonia.httpdata.TicketOrderDetail;
import com.talvonia.net.FlightDataApi;
import com.talvonia.stubs.FlightServerTest;
import com.talvonia.stubs.PayData;
import com.talvonia.stubs.TicketOrderData;
import com.talvonia.view.dynamic.AuthenticationActivity;
import com.talvonia.view.ticket.ChooseChaneOrRefundPassenger;
import com.talvonia.view.ticket.TicketOrderPayActivity;
import com.talvonia.view.ticket.TicketOrderPaySuccessActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

/**
 * One ticket order from the server replacement: flight, passengers, price, share; its pay button's pay
 * options and the pay screen; a refund through the password check and the passenger choice; the
 * refresh of a waiting order.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketOrderDetailActivityTest extends FlightServerTest {

	@Before
	public void signIn() {
		AccountTest.signIn(AccountTest.SAMPLE, "secret");
	}

	static TicketOrderDetailActivity open(String orderId) {
		TicketOrderDetail detail = FlightDataApi.getTicketOrderDetail(RuntimeEnvironment.getApplication(), orderId);
		Intent intent = new Intent().putExtra(TicketOrderDetailActivity.INTENT_EXTRAS_ORDER_DETAIL, detail);
		return Robolectric.buildActivity(TicketOrderDetailActivity.class, intent).setup().get();
	}

	@Test
	public void showsTheOrderAndItsPayButtonOpensThePayOptions() throws Exception {
		final TicketOrderDetailActivity screen = open("T1001");
		assertEquals("T1001", text(screen, R.id.tiptopbar_orderid));
		assertEquals("待支付", text(screen, R.id.tiptopbar_state));
		assertEquals("CA1501", text(screen, R.id.tiptopbar_order_flintNo));
		ViewGroup passengers = (ViewGroup) screen.findViewById(R.id.tiplistorderdetail_content_llcontainer);
		assertEquals(2, passengers.getChildCount());
		assertEquals("张小明", ((TextView) passengers.getChildAt(1).findViewById(R.id.ticket_order_detail_passenger_name)).getText().toString());
		ViewGroup fees = (ViewGroup) screen.findViewById(R.id.common_tiplistorderdetail_fee_summary);
		String total = TicketOrderData.total("T1001", AccountTest.SAMPLE);
		assertEquals("订单总额：¥" + total, ((TextView) fees.getChildAt(0)).getText().toString());

		screen.onWindowFocusChanged(true); // the window gets the focus, as on a device
		screen.findViewById(R.id.tiptopbar_share).performClick();
		find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "更多").performClick();
		Intent share = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("我已预订", share.getStringExtra(Intent.EXTRA_TEXT).substring(0, 4));

		fees.getChildAt(1).performClick();
		Intent pay = await(() -> shadowOf(screen).getNextStartedActivity());
		assertEquals(TicketOrderPayActivity.class.getName(), pay.getComponent().getClassName());
		assertNotNull(pay.getParcelableExtra("com.talvonia.view.FlightManagerApplication.INTENT_EXTRA_PAY_INFO"));
		assertEquals(Float.parseFloat(total), pay.getFloatExtra("com.talvonia.view.FlightManagerApplication.INTENT_EXTRA_ORDER_TOTAL_PRICE", 0), 0);
		// the countdown prompt's 去支付 hands its tap on to that button
		Thread.sleep(600); // a new tap, not a double tap
		find(screen.findViewById(R.id.common_tiplistorderdetail_pay_prompt), "去支付").performClick();
		assertEquals(pay.getComponent(), await(() -> shadowOf(screen).getNextStartedActivity()).getComponent());

		// the pay screen: the server takes no payment until a test marks the order paid
		final TicketOrderPayActivity payScreen = Robolectric.buildActivity(TicketOrderPayActivity.class, pay).setup().get();
		payScreen.findViewById(R.id.ticket_pay_done).performClick();
		await(() -> ShadowToast.getTextOfLatestToast());
		assertEquals("支付未完成：没有收到支付宝的付款（¥" + total + "）", ShadowToast.getTextOfLatestToast());
		PayData.markPaid("T1001");
		payScreen.findViewById(R.id.ticket_pay_done).performClick();
		Intent paid = await(() -> shadowOf(payScreen).getNextStartedActivity());
		assertEquals(TicketOrderPaySuccessActivity.class.getName(), paid.getComponent().getClassName());
		TicketOrderPaySuccessActivity result = Robolectric.buildActivity(TicketOrderPaySuccessActivity.class, paid).setup().get();
		assertEquals("机票订单T1001支付成功", ((TextView) result.findViewById(R.id.pay_success_message)).getText().toString());
		assertEquals("已出票", FlightDataApi.getTicketOrderDetail(payScreen, "T1001").getState());
	}

	@Test
	public void refundGoesThroughThePasswordCheckAndThePassengerChoice() throws Exception {
		TicketOrderDetailActivity screen = open("T1002");
		screen.findViewById(R.id.tiplistorderdetail_refund).performClick();
		Dialog prompt = await(() -> ShadowDialog.getLatestDialog());
		prompt.findViewById(R.id.prompt_dialog_confirm).performClick();
		Intent check = await(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		assertEquals(AuthenticationActivity.class.getName(), check.getComponent().getClassName());
		assertEquals(0, check.getIntExtra("refund_or_change_flag", -1));

		final AuthenticationActivity auth = Robolectric.buildActivity(AuthenticationActivity.class, check).setup().get();
		((EditText) auth.findViewById(R.id.refund_et_password)).setText("secret");
		auth.findViewById(R.id.refund_btn_confirm).performClick();
		Intent choose = await(() -> shadowOf(auth).getNextStartedActivity());
		final ChooseChaneOrRefundPassenger chooser = Robolectric.buildActivity(ChooseChaneOrRefundPassenger.class, choose).setup().get();
		ViewGroup list = (ViewGroup) chooser.findViewById(R.id.choose_passenger_list);
		assertEquals(2, list.getChildCount());
		((CheckBox) list.getChildAt(1)).setChecked(true);
		chooser.findViewById(R.id.choose_passenger_submit).performClick();
		Intent shown = await(() -> shadowOf(chooser).getNextStartedActivity());
		TicketOrderDetail detail = (TicketOrderDetail) shown.getSerializableExtra(TicketOrderDetailActivity.INTENT_EXTRAS_ORDER_DETAIL);
		assertEquals("退改处理中", detail.getState());
		assertEquals("退票处理中", detail.getOrderInfo().getPassengers().get(1).getEtstatus());
	}

	@Test
	public void aWaitingOrderRefreshesEveryTenSeconds() throws Exception {
		FlightDataApi.submitRefundChange(RuntimeEnvironment.getApplication(), "T1002", "1", Arrays.asList("李四"));
		final TicketOrderDetailActivity screen = open("T1002");
		Thread.sleep(1000); // the refetch on resume, still processing
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("退改处理中", text(screen, R.id.tiptopbar_state));
		TicketOrderData.process("T1002");
		await(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
			Thread.sleep(500); // the refetch's time, so that refetches don't overlap
			shadowOf(Looper.getMainLooper()).idle();
			return "已出票".equals(text(screen, R.id.tiptopbar_state)) ? true : null;
		});
		TextView told = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.info);
		assertEquals("您的退改申请已处理完成，退款将原路退回。", told.getText().toString());
	}

	static String text(TicketOrderDetailActivity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}
}
