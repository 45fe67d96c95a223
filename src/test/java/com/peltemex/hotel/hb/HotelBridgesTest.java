package com.peltemex.hotel.hb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltemex.ActionUrl;
import com.peltemex.HotelAddReciveraddr;
import com.peltemex.HotelOrderToFlyman;
import com.peltemex.HotelsWeb;
import com.peltemex.PayManager;
import com.peltemex.cmn.http.HttpApi;
import com.peltemex.cmn.httpdata.BookResultData;
import com.talvonia.control.OrderPaymentView;
import com.talvonia.net.FlightDataApi;
import com.talvonia.stubs.FlightServerTest;
import com.talvonia.stubs.PayData;
import com.talvonia.view.AccountTest;
import com.talvonia.view.BookProductSuccessActivity;
import com.talvonia.view.MsgCenterActivity;
import com.talvonia.view.MsgCenterWebActivity;
import com.talvonia.view.R;
import com.talvonia.view.ticket.PostAddressOperateActivity;
import com.talvonia.view.ticket.TicketDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.ZoneId;

/** The host's side of the hotel module's bridges, as FlightManagerApplication registers them. */
@RunWith(RobolectricTestRunner.class)
public class HotelBridgesTest extends FlightServerTest {

	final Context ctx = RuntimeEnvironment.getApplication();
	final Activity hotelScreen = Robolectric.buildActivity(Activity.class).setup().get();

	/** PayManager.requestPay opens the host's pay screen with the hotel server's pay options; paid, it answers RESULT_OK. */
	@Test
	public void hotelOrderPaidOnHostPayScreen() throws Exception {
		AccountTest.signIn("13912345678", "abc123");
		HttpApi api = new HttpApi();
		long arrive = LocalDate.now().plusDays(3).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
		long leave = arrive + 86400000L;
		int total = Math.round(api.getHotelRooms(ctx, "h1001", arrive, leave).getBd().getHotel().getProducts().getRoomgroups().get(2)
				.getRooms().get(0).getPrices().getTotalprice());
		BookResultData booked = api.bookRoom(ctx, "h1001", "", "r3", "", 1, arrive, leave, "", "", total, total, 1, "13912345678", "张三",
				"张三", "", 18, "", "", "", 1, 0, "").getBd();
		PayManager.PayData data = new PayManager.PayData();
		data.orderId = booked.getOrder().getOrderid();
		data.hotelName = "王府井大饭店";
		data.roomTypeName = "行政套房";
		data.roomCount = 1;
		data.date0 = arrive;
		data.date1 = leave;
		data.supportData = api.getSuportForPay(ctx, 1, data.orderId, "", "");
		assertTrue(PayManager.requestPay(hotelScreen, 7, data));

		IntentForResult opened = shadowOf(hotelScreen).getNextStartedActivityForResult();
		assertEquals(7, opened.requestCode);
		BookRoomPayActivity pay = Robolectric.buildActivity(BookRoomPayActivity.class, opened.intent).setup().get();
		assertEquals("王府井大饭店", ((TextView) pay.findViewById(R.id.title)).getText().toString());
		assertEquals("¥" + total, ((TextView) pay.findViewById(R.id.total_price)).getText().toString());
		OrderPaymentView ways = (OrderPaymentView) pay.findViewById(R.id.payment_view);
		assertEquals("信用卡快捷支付", ways.getSelectedPayWay().getTitle());

		pay.findViewById(R.id.pay).performClick();
		assertEquals("支付未完成：没有收到银行卡快捷支付的付款（¥" + total + "）", await(() -> ShadowToast.getTextOfLatestToast()));
		PayData.markPaid(data.orderId);
		pay.findViewById(R.id.pay).performClick();
		Intent success = await(() -> shadowOf(pay).getNextStartedActivity());
		assertEquals(BookProductSuccessActivity.class.getName(), success.getComponent().getClassName());
		assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
		assertEquals("已支付", api.getHotelOrderDetail(ctx, data.orderId).getBd().getOrder().getOrderstatus());
	}

	/** The hotel's "add a post address" opens the host's address form; saving returns the address. */
	@Test
	public void postAddressAddedForHotel() {
		new HotelAddReciveraddr().asynContext(hotelScreen);
		IntentForResult opened = shadowOf(hotelScreen).getNextStartedActivityForResult();
		assertEquals(1018, opened.requestCode);
		PostAddressOperateActivity form = Robolectric.buildActivity(PostAddressOperateActivity.class, opened.intent).setup().get();
		LinearLayout body = (LinearLayout) ((android.view.ViewGroup) form.findViewById(android.R.id.content)).getChildAt(0);
		String[] values = { "张三", "1391234", "东城区东单北大街18号", "100005" };
		for (int i = 0; i < values.length; i++) {
			((EditText) body.getChildAt(i)).setText(values[i]);
		}
		body.getChildAt(4).performClick();
		assertEquals("请输入正确的11位手机号", ShadowToast.getTextOfLatestToast());
		((EditText) body.getChildAt(1)).setText("13912345678");
		body.getChildAt(4).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
		assertEquals("{\"name\":\"张三\",\"phone\":\"13912345678\",\"addr\":\"东城区东单北大街18号\",\"postcode\":\"100005\"}",
				shadowOf(form).getResultIntent().getStringExtra("hotel_selected_post_addr"));
	}

	/**
	 * Links that the hotel module hands on open what the host's link router opens for them; a hotel
	 * link, for which the app has no screen, gets the module's failure toast. Its orders' service
	 * link opens the host's message center.
	 */
	@Test
	public void linksOpenTheHostsScreens() {
		String ticket = "weixinhbgj://start?type=ticket&flyno=CA1501&date=2026-12-20";
		ActionUrl.dealAction(hotelScreen, ticket, ActionUrl.parseAction(ticket));
		Intent opened = shadowOf(hotelScreen).getNextStartedActivity();
		assertEquals(TicketDetailActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("CA1501", opened.getStringExtra("flyno"));

		new HotelsWeb().getUrl(hotelScreen, FlightDataApi.baseUrl + "page/hotel");
		assertEquals(MsgCenterWebActivity.class.getName(), shadowOf(hotelScreen).getNextStartedActivity().getComponent().getClassName());

		String hotel = "weixinhbgj://start?type=hotel&hotelid=h1001";
		ActionUrl.dealAction(hotelScreen, hotel, ActionUrl.parseAction(hotel));
		assertEquals(null, shadowOf(hotelScreen).getNextStartedActivity());
		assertEquals("链接打开失败！", ShadowToast.getTextOfLatestToast());

		new HotelOrderToFlyman().asynContext(hotelScreen);
		assertEquals(MsgCenterActivity.class.getName(), shadowOf(hotelScreen).getNextStartedActivity().getComponent().getClassName());
	}
}
