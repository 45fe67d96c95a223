package com.peltemex.cmn.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.drasavel.and.SharePrefer;
import com.drasavel.jav.JsonUtil;
import com.peltemex.cmn.VigenBase64Cipher;
import com.peltemex.cmn.httpdata.BookResultData;
import com.peltemex.cmn.httpdata.CityData;
import com.peltemex.cmn.httpdata.Data;
import com.peltemex.cmn.httpdata.Hotel;
import com.peltemex.cmn.httpdata.HotelsWrap;
import com.peltemex.cmn.httpdata.InternationalHotel;
import com.peltemex.cmn.httpdata.Order;
import com.peltemex.cmn.httpdata.OrderWrap;
import com.peltemex.cmn.httpdata.PayResult;
import com.peltemex.cmn.httpdata.Room;
import com.peltemex.cmn.httpdata.TradeSupport;
import com.peltemex.cmn.httpdata.TxtWrap;
import com.peltemex.cmn.httpdataparser.InternationalHotelWrapParser;
import com.talvonia.httpdata.User;
import com.talvonia.net.FlightDataApi;
import com.talvonia.stubs.AccountData;
import com.talvonia.stubs.FlightServerTest;
import com.talvonia.stubs.HotelServer;
import com.talvonia.view.AccountTest;
import com.talvonia.view.InputTeleNum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.StringReader;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.TemporalAdjusters;
import java.util.HashMap;
import java.util.Map;

/** The hotel module's server calls (HttpApi) against the hotel server replacement, one test a call group. */
@RunWith(RobolectricTestRunner.class)
public class HttpApiTest extends FlightServerTest {

	final Context ctx = RuntimeEnvironment.getApplication();
	final HttpApi api = new HttpApi();
	/** A Friday ahead: the stay's two nights are Friday and Saturday. */
	final LocalDate friday = LocalDate.now().plusDays(1).with(TemporalAdjusters.nextOrSame(DayOfWeek.FRIDAY));
	final long arrive = millis(friday), leave = millis(friday.plusDays(2));

	static long millis(LocalDate day) {
		return day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
	}

	/** The city dialog's call: a city's areas (with their hotel counts) and brands; an unknown city's desc. */
	@Test
	public void cityData() throws Exception {
		CityData city = api.getCityData(ctx, 0f, 0f, "", "北京", "").getBd().getData().getCity();
		assertEquals("cn_beijing", city.getCityid());
		assertEquals("王府井", city.getTl().get(0).getN());
		assertEquals(2, city.getTl().get(0).getTf());
		assertEquals("锦华", city.getBrand().get(0).getN());
		assertEquals("没有拉萨的酒店", api.getCityData(ctx, 0f, 0f, "", "拉萨", "").getHd().getDesc());
	}

	/** Hotels nearest the destination first, each from its lowest rate; a hotel's rooms price each night. */
	@Test
	public void searchAndDetail() throws Exception {
		HotelsWrap found = api.searchHotels(ctx, "cn_beijing", "北京", "", 0, arrive, leave, 39.9087, 116.4605, 360, 360, 0, "",
				1, null, "", 0, "").getBd();
		assertEquals(4, found.getRoomcount());
		Hotel first = found.getHotels().get(0);
		assertEquals("国贸商务酒店", first.getName());
		assertEquals("0.1公里", first.getDistance());
		assertEquals(816, first.getMinprice(), 0f);
		Room room = api.getHotelDetail(ctx, "h1003", arrive, leave, "", "").getBd().getHotel().getProducts().getRoomgroups().get(0)
				.getRooms().get(0);
		assertEquals(1632, room.getPrices().getTotalprice(), 0f);
		assertEquals(String.valueOf(friday.plusDays(1)), room.getDaysprice().get(1).getNightdate());
	}

	/** A stale login is refused with -401: the desc shows, the auth code goes, the host's login opens. */
	@Test
	public void staleLoginAsksForLogin() throws Exception {
		SharePrefer.setValue(ctx, 0, "user_profile", "authcode", "expired");
		Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
		Data<OrderWrap> reply = api.getHotelOrderDetail(ctx, "10000001");
		assertEquals(-401, reply.getHd().getCode());
		HttpErrorShow.show(screen, reply);
		assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
		assertNull(SharePrefer.getValue(ctx, 0, "user_profile", "authcode", null));
		Intent login = shadowOf(screen).getNextStartedActivity();
		assertEquals(InputTeleNum.class.getName(), login.getComponent().getClassName());
		assertEquals(InputTeleNum.Login_Hotel, login.getIntExtra("Login_Type", -1));
	}

	/** Booking takes the rooms at the rates' total only; the order lists, cancels and frees the rooms. */
	@Test
	public void bookListCancel() throws Exception {
		AccountTest.signIn("13912345678", "abc123");
		Data<BookResultData> wrongPrice = book("h1001", "r1", 2, 1760);
		assertEquals("房价已变为4224元，请重新预订", wrongPrice.getHd().getDesc());
		BookResultData booked = book("h1001", "r1", 2, 4224).getBd();
		assertEquals(0, booked.getPayable());
		String orderId = booked.getOrder().getOrderid();
		Order order = api.getOrders(ctx, "").getBd().getOrders().get(0);
		assertEquals(orderId, order.getOrderid());
		assertEquals("已确认", order.getOrderstatus());
		assertEquals(3, roomsLeft());
		assertEquals("王府井大饭店", api.cancelHotelOrder(ctx, orderId, "").getBd().getGdsname());
		assertEquals("已取消", api.getHotelOrderDetail(ctx, orderId).getBd().getOrder().getOrderstatus());
		assertEquals(5, roomsLeft());
	}

	int roomsLeft() throws Exception {
		return api.getHotelRooms(ctx, "h1001", arrive, leave).getBd().getHotel().getProducts().getRoomgroups().get(0).getRooms().get(0)
				.getAvailcount();
	}

	Data<BookResultData> book(String hotelid, String roomtypeid, int rooms, float total) throws Exception {
		return api.bookRoom(ctx, hotelid, "", roomtypeid, "", rooms, arrive, leave, "", "", total, total, 1, "13912345678", "张三",
				"张三", "", 18, "", "", "", 1, 0, "");
	}

	/** A guarantee card goes with the booking encrypted, as the pay calls send it, so the server reads it. */
	@Test
	public void bookWithGuaranteeCard() throws Exception {
		AccountTest.signIn("13912345678", "abc123");
		Map<String, String> card = new HashMap<String, String>();
		card.put("bankid", "icbc");
		card.put("cardnumber", "4111111111111111");
		Data<BookResultData> booked = api.bookRoom(ctx, "h1001", "", "r3", "", 1, arrive, leave, "", "", 4512, 4512, 1, "13912345678",
				"张三", "张三", "", 18, JsonUtil.toJson(card), "", "", 1, 0, "");
		assertEquals("", booked.getHd().getDesc());
		assertNotNull(booked.getBd().getOrder().getOrderid());
	}

	/** A prepaid booking is paid by card: the card (encrypted) gets a code texted, the code pays it. */
	@Test
	public void payByCard() throws Exception {
		AccountTest.signIn("13912345678", "abc123");
		String orderId = book("h1001", "r3", 1, 4512).getBd().getOrder().getOrderid();
		TradeSupport support = api.getSuportForPay(ctx, 1, orderId, "", "").getBd().getPay();
		assertEquals(4512, support.getSumtotal(), 0f);
		assertEquals("工商银行", support.getBanks().get(0).getName());
		Map<String, String> card = new HashMap<String, String>();
		card.put("bankid", "icbc");
		card.put("cardnumber", "4111111111111112");
		assertEquals("卡号有误，请核对", api.getBankSmsCode(ctx, 1, orderId, JsonUtil.toJson(card)).getHd().getDesc());
		card.put("cardnumber", "4111111111111111");
		card.put("holderphone", "13800138000");
		assertEquals("验证码已发送至138****8000", api.getBankSmsCode(ctx, 1, orderId, JsonUtil.toJson(card)).getHd().getDesc());
		String cardJson = JsonUtil.toJson(card);
		assertEquals("短信验证码不正确", api.payOrder(ctx, orderId, 4512, 1, 1, -1, "", cardJson, "", "000000").getHd().getDesc());
		PayResult paid = api.payOrder(ctx, orderId, 4512, 1, 1, -1, "", cardJson, "", HotelServer.codeSentFor(orderId)).getBd();
		assertEquals("支付成功", paid.getPayresult());
		assertEquals("已支付", api.getHotelOrderDetail(ctx, orderId).getBd().getOrder().getOrderstatus());
	}

	/** The gesture password's SMS code, and unbinding Weibo (only a bound account can). */
	@Test
	public void smsCodeAndWeibo() throws Exception {
		TxtWrap sent = api.getSmsCode(ctx, "1", "13912345678", "", 1).getBd();
		assertEquals("验证码已发送至139****5678", sent.getTxt());
		assertEquals("请输入正确的11位手机号", api.getSmsCode(ctx, "1", "1391234", "", 1).getHd().getDesc());
		User user = AccountTest.signIn("13912345678", "abc123");
		assertEquals("没有绑定新浪微博", api.sinaUnBind(ctx).getHd().getDesc());
		AccountData.weiboGrant = "微博用户";
		FlightDataApi.bindSinaWeibo(ctx, "account/page?id=203&user=" + user.getAuthcode());
		assertEquals("已解除新浪微博绑定", api.sinaUnBind(ctx).getHd().getDesc());
	}

	/** An international hotel's rooms and share may come before its info: they stay with the hotel. */
	@Test
	public void internationalHotelPartsInAnyOrder() throws Exception {
		InternationalHotel hotel = new InternationalHotelWrapParser().parse(new StringReader("<bd><rooms><room><typename>双床房</typename>"
				+ "</room></rooms><share><sms>看看这家</sms></share><hotelinfo><hotelname>东京湾酒店</hotelname></hotelinfo></bd>"))
				.getInternationalHotel();
		assertEquals("东京湾酒店", hotel.getHotelname());
		assertEquals("双床房", hotel.getProducts().getRoomgroups().get(0).getRooms().get(0).getTypename());
		assertEquals("看看这家", hotel.getProducts().getShare().getSms());
	}

	/** Card fields kept on the device round-trip through the Vigenère/Base64 cipher and do not stay readable. */
	@Test
	public void cardCipherRoundTrips() {
		String key = VigenBase64Cipher.decode(VigenBase64Cipher.encode("device key", "k", "UTF-8"), "k", "UTF-8");
		String stored = VigenBase64Cipher.encode("6222020200112233445", key, "UTF-8");
		assertNotEquals("6222020200112233445", stored);
		assertTrue(!stored.contains("6222"));
		assertEquals("6222020200112233445", VigenBase64Cipher.decode(stored, key, "UTF-8"));
	}
}
