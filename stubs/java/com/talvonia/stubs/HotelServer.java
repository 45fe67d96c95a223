package com.talvonia.stubs;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stands in for the hotel module's servers (the hosts of com.peltemex.cmn.http.HttpApi: hotel,
 * payment and train alike), mounted under /hotel/ of {@link FlightDataServer}; HttpApi's HOST_0*
 * point there while AppCfg.DEBUG_HOST is set. A request names its operation with pid (GET query or
 * POST form). The reply is XML, &lt;res&gt;&lt;hd&gt;code, desc, pid&lt;/hd&gt;&lt;bd&gt;...&lt;/bd&gt;&lt;/res&gt;,
 * one element a line: code 1 is success; 0 is a refusal whose desc says why; -1 a signature (sid)
 * that does not match the request; -401 an Authorization header that holds no session of the
 * account server ({@link AccountData}), for the operations of a signed-in user. Answers are
 * computed from the request and hotel_cities.csv, hotel_areas.csv, hotel_hotels.csv,
 * hotel_rooms.csv and hotel_banks.csv; bookings, codes sent and payments are kept while it runs.
 * <ul>
 * <li>609: a city's areas and hotel brands; with fullupdate, the cities (the hotel module's city
 * table).</li>
 * <li>615, 6100: hotels of a city (by id or name) for the stay, of an area (cityareaid), matching
 * a keyword (key), nearest the destination first when one is given (else the best rated), ten a
 * page, each with its lowest nightly price of the stay.</li>
 * <li>601, 617: a hotel and its room types for the stay: nightly rates (Friday and Saturday 20%
 * dearer), rooms left.</li>
 * <li>605, 616: books rooms (POST) when all nights have them and the total sent is the total of
 * the rates (a guarantee card comes encrypted as for 931); 607: the user's orders; 608: one
 * order; 606: cancels an order that can be.</li>
 * <li>950 (/skypay/alipay): how an unpaid order can be paid (banks, card kinds); 931: texts a code
 * to the phone of a card (AES-encrypted, see {@link #bankKey}); 930 (POST): pays an order with the
 * card and that code.</li>
 * <li>925: texts a code to a phone; 926: checks it; 216: unbinds the user's Weibo account; 1001: takes a report of
 * a reply the app could not read.</li>
 * </ul>
 */
public class HotelServer {
	/** The key the app signs requests with (com.talvonia.utility.Encrypt). */
	static final String SIGN_KEY = "talvonia-android";
	static final int PAGE_SIZE = 10;

	static class Order {
		String id, user, hotelid, roomtypeid, contactname, contactphone, created;
		String[] hotel, room;
		LocalDate arrive, leave;
		int count, total;
		/** 0 waiting for payment, 1 confirmed, 2 paid, 3 cancelled. */
		int state;
	}

	static final List<Order> orders = new ArrayList<Order>();
	static final List<String> reports = new ArrayList<String>();

	static synchronized void clear() {
		orders.clear();
		reports.clear();
	}

	/** The last code texted to the phone (925) or for paying the order (931), or null. */
	public static synchronized String codeSentFor(String phoneOrOrder) {
		return FlightDataServer.codeSent("hotel:" + phoneOrOrder);
	}

	static void handle(HttpExchange ex) throws IOException {
		Map<String, String> q = FlightDataServer.query(ex.getRequestURI().getRawQuery());
		if ("POST".equals(ex.getRequestMethod())) {
			q.putAll(FlightDataServer.query(FlightDataServer.read(ex.getRequestBody())));
		}
		String auth = ex.getRequestHeaders().getFirst("Authorization");
		Reply r = new Reply(q.getOrDefault("pid", ""));
		try {
			synchronized (HotelServer.class) {
				answer(q, auth == null ? "" : auth, r);
			}
		} catch (Refusal e) {
			r.fail(0, e.getMessage());
		} catch (RuntimeException e) {
			r.fail(0, "请求有误：" + e);
		}
		byte[] bytes = r.toString().getBytes(StandardCharsets.UTF_8);
		String accept = ex.getRequestHeaders().getFirst("Accept-Encoding");
		if (accept != null && accept.contains("gzip")) {
			ByteArrayOutputStream zipped = new ByteArrayOutputStream();
			try (GZIPOutputStream gz = new GZIPOutputStream(zipped)) {
				gz.write(bytes);
			}
			bytes = zipped.toByteArray();
			ex.getResponseHeaders().set("Content-Encoding", "gzip");
		}
		FlightDataServer.send(ex, 200, "text/xml; charset=utf-8", bytes);
	}

	private static void answer(Map<String, String> q, String auth, Reply r) {
		AccountData.Account a = AccountData.account(auth);
		String user = a == null ? null : a.phone, uid = a == null ? "" : a.userid;
		switch (r.pid) {
		case "609":
			if (q.containsKey("fullupdate")) {
				cities(r);
			} else {
				cityData(q, r);
			}
			return;
		case "615":
		case "6100":
			if (signed(q, r, r.pid, q.get("city"), q.get("arrivedate"), q.get("leavedate"), q.get("destlat"), q.get("destlong"), uid)) {
				search(q, r);
			}
			return;
		case "601":
		case "617":
			if ("601".equals(r.pid) ? signed(q, r, "601", q.get("hotelid"), q.get("uid"))
					: signed(q, r, "617", q.get("hotelid"), q.get("arrivedate"), q.get("leavedate"), q.get("uid"))) {
				detail(q, r);
			}
			return;
		case "925":
			smsCode(q.getOrDefault("phone", ""), r);
			return;
		case "926":
			checkSmsCode(q.getOrDefault("phone", ""), q.getOrDefault("code", ""), q.getOrDefault("type", ""), r);
			return;
		case "1001":
			reports.add(q.get("url"));
			r.desc = "已收到";
			return;
		}
		if (user == null) {
			r.fail(-401, "登录已失效，请重新登录");
			return;
		}
		switch (r.pid) {
		case "605":
		case "616":
			if (signed(q, r, r.pid, q.get("hotelid"), q.get("arrivedate"), q.get("leavedate"), q.get("roomtypeid"), q.get("uid"))) {
				book(q, user, r);
			}
			break;
		case "607":
			orders(q.get("sinceid"), user, r);
			break;
		case "608":
			r.open("order");
			order(order(q.get("orderid"), user), r);
			r.close("order");
			break;
		case "606":
			cancel(order(q.get("orderid"), user), r);
			break;
		case "950":
			paySupport(unpaid(order(q.get("orderid"), user)), r);
			break;
		case "931":
			bankSmsCode(unpaid(order(q.get("orderid"), user)), card(q), r);
			break;
		case "930":
			pay(unpaid(order(q.get("orderid"), user)), q, r);
			break;
		case "216":
			unbindWeibo(user, r);
			break;
		default:
			r.fail(0, "不支持的请求：pid " + r.pid);
		}
	}

	/** Whether the sid is the signature of the values; a refusal (-1) when it is not. */
	static boolean signed(Map<String, String> q, Reply r, String... values) {
		StringBuilder sb = new StringBuilder();
		for (String value : values) {
			sb.append(value == null ? "" : value).append('|');
		}
		if (md5(sb.append(SIGN_KEY).toString()).equalsIgnoreCase(q.getOrDefault("sid", ""))) {
			return true;
		}
		r.fail(-1, "签名错误");
		return false;
	}

	/** 609 with fullupdate: the cities, in China and abroad; the hot ones in the group 热门, the others by initial. */
	static void cities(Reply r) {
		r.open("data").leaf("dn", 1);
		for (String abroad : new String[] { "", "inter" }) {
			r.open(abroad + "citys");
			int order = 0;
			for (String[] c : FlightDataServer.rows("hotel_cities.csv")) {
				if (c[0].startsWith("cn") == abroad.isEmpty()) {
					r.open("it").leaf("id", c[0]).leaf("chn", c[1]).leaf("eng", c[2]).leaf("lat", c[3]).leaf("lon", c[4])
							.leaf("group", "1".equals(c[5]) ? "热门" : c[2].substring(0, 1).toUpperCase()).leaf("order", ++order)
							.leaf("shortpinyin", c[6]).leaf("fullpinyin", c[2].toLowerCase()).leaf("citycode", c[7]).leaf("country", c[8])
							.leaf("countrycode", c[9]).leaf("gmtoffset", c[10]).close("it");
				}
			}
			r.close(abroad + "citys");
		}
		r.close("data");
	}

	/** 609: the city's areas with their hotel counts, and its brands, of type 1 (high-end) when their hotels average four stars or more. */
	static void cityData(Map<String, String> q, Reply r) {
		String[] city = city(q.get("cityid"), q.get("city"));
		Map<String, Integer> brands = new LinkedHashMap<String, Integer>();
		Map<String, Integer> inArea = new HashMap<String, Integer>();
		Map<String, Integer> stars = new HashMap<String, Integer>();
		for (String[] h : hotelsOf(city[0])) {
			brands.merge(h[4], 1, Integer::sum);
			stars.merge(h[4], Integer.parseInt(h[5]), Integer::sum);
			inArea.merge(h[2], 1, Integer::sum);
		}
		r.open("data").leaf("dn", 1).open("city").leaf("dn", 1).leaf("id", city[0]).leaf("name", city[1]).leaf("cityid", city[0]);
		r.open("brand");
		for (Map.Entry<String, Integer> b : brands.entrySet()) {
			r.open("it").leaf("i", b.getKey()).leaf("n", b.getKey()).leaf("t", stars.get(b.getKey()) >= 4 * b.getValue() ? 1 : 0).close("it");
		}
		r.close("brand").open("tl");
		for (String[] a : FlightDataServer.rows("hotel_areas.csv")) {
			if (a[0].equals(city[0])) {
				r.open("it").leaf("geo", a[3] + "," + a[4]).leaf("i", a[1]).leaf("n", a[2]).leaf("tf", inArea.getOrDefault(a[1], 0)).close("it");
			}
		}
		r.close("tl").close("city").close("data").leaf("grouponenable", 0).leaf("baozhangjihuaenable", 0);
	}

	static void search(Map<String, String> q, Reply r) {
		String[] city = city(q.get("cityid"), q.get("city"));
		LocalDate arrive = FlightDataServer.date(q.get("arrivedate")), leave = FlightDataServer.date(q.get("leavedate"));
		stay(arrive, leave);
		String area = q.getOrDefault("cityareaid", ""), key = q.getOrDefault("key", "");
		boolean dest = !q.getOrDefault("destlat", "").isEmpty() && !q.getOrDefault("destlong", "").isEmpty();
		List<String[]> found = new ArrayList<String[]>();
		for (String[] h : hotelsOf(city[0])) {
			if ((area.isEmpty() || area.equals(h[2])) && (key.isEmpty() || h[3].contains(key) || h[4].contains(key) || h[6].contains(key))) {
				found.add(h);
			}
		}
		if (dest) {
			double lat = Double.parseDouble(q.get("destlat")), lon = Double.parseDouble(q.get("destlong"));
			found.sort((a, b) -> Double.compare(km(a, lat, lon), km(b, lat, lon)));
		} else {
			found.sort((a, b) -> Double.compare(Double.parseDouble(b[9]), Double.parseDouble(a[9])));
		}
		int page = Math.max(1, Integer.parseInt(q.getOrDefault("pageindex", "1").isEmpty() ? "1" : q.get("pageindex")));
		r.leaf("arrivedate", arrive).leaf("leavedate", leave).leaf("city", city[1]).leaf("cityid", city[0])
				.leaf("lat", city[3]).leaf("lon", city[4]).leaf("pageindex", page).leaf("roomcount", found.size()).open("hotels");
		for (int i = (page - 1) * PAGE_SIZE; i < Math.min(found.size(), page * PAGE_SIZE); i++) {
			String[] h = found.get(i);
			int lowest = 0;
			for (String[] room : roomsOf(h[0])) {
				if (left(h[0], room, arrive, leave) > 0) {
					int average = total(room, arrive, leave) / nights(arrive, leave);
					lowest = lowest == 0 ? average : Math.min(lowest, average);
				}
			}
			r.open("hotel");
			hotel(h, r);
			r.leaf("minprice", lowest).leaf("bookable", lowest > 0 ? 1 : 0);
			if (dest) {
				r.leaf("distance", String.format(Locale.ROOT, "%.1f公里", km(h, Double.parseDouble(q.get("destlat")), Double.parseDouble(q.get("destlong")))));
			}
			r.close("hotel");
		}
		r.close("hotels");
	}

	static void detail(Map<String, String> q, Reply r) {
		String[] h = hotel(q.get("hotelid"));
		LocalDate arrive = FlightDataServer.date(q.get("arrivedate")), leave = FlightDataServer.date(q.get("leavedate"));
		stay(arrive, leave);
		r.open("hotel");
		hotel(h, r);
		r.open("products").open("roomgroups");
		for (String[] room : roomsOf(h[0])) {
			int left = left(h[0], room, arrive, leave);
			r.open("roomgroup").leaf("hotelroomname", room[2]).leaf("hoteroomid", room[1]);
			prices(room, arrive, leave, r);
			r.open("rooms").open("room").leaf("typeid", room[1]).leaf("typename", room[2])
					.leaf("rateplanid", room[1] + ("1".equals(room[7]) ? "-prepaid" : "-std")).leaf("breakfastdesc", room[4])
					.leaf("bedtypedesc", room[3]).leaf("available", left > 0 ? 1 : 0).leaf("availcount", left)
					.leaf("cancelable", "1".equals(room[7]) ? 0 : 1).leaf("producttype", "1".equals(room[7]) ? 2 : 1)
					.leaf("roomleft", left == 0 ? "满房" : left <= 3 ? "仅剩" + left + "间" : "")
					.leaf("bookbtn", left > 0 ? "预订" : "满房");
			prices(room, arrive, leave, r);
			r.open("daysprice");
			for (LocalDate night = arrive; night.isBefore(leave); night = night.plusDays(1)) {
				r.open("dateprice").leaf("nightdate", night).leaf("rate", rate(room, night)).close("dateprice");
			}
			r.close("daysprice").close("room").close("rooms").close("roomgroup");
		}
		r.close("roomgroups").close("products").close("hotel");
	}

	static void book(Map<String, String> q, String user, Reply r) {
		String[] h = hotel(q.get("hotelid"));
		String[] room = null;
		for (String[] each : roomsOf(h[0])) {
			if (each[1].equals(q.get("roomtypeid"))) {
				room = each;
			}
		}
		if (room == null) {
			throw new Refusal("没有这种房型");
		}
		LocalDate arrive = FlightDataServer.date(q.get("arrivedate")), leave = FlightDataServer.date(q.get("leavedate"));
		stay(arrive, leave);
		int count = Integer.parseInt(q.getOrDefault("roomcount", "1"));
		int total = total(room, arrive, leave) * count;
		card(q); // a guarantee card, when sent, must be readable
		if (count < 1 || left(h[0], room, arrive, leave) < count) {
			r.fail(0, room[2] + "已满房，请选择其他房型");
		} else if (!q.getOrDefault("contactphone", "").matches("\\d{11}") || q.getOrDefault("contactname", "").isEmpty()) {
			r.fail(0, "请填写入住人姓名和11位手机号");
		} else if (Math.abs(Float.parseFloat(q.getOrDefault("totalprice", "0")) - total) > 0.5f) {
			r.fail(0, "房价已变为" + total + "元，请重新预订");
		} else {
			Order o = new Order();
			o.id = String.valueOf(10000001 + orders.size());
			o.user = user;
			o.hotel = h;
			o.room = room;
			o.hotelid = h[0];
			o.roomtypeid = room[1];
			o.arrive = arrive;
			o.leave = leave;
			o.count = count;
			o.total = total;
			o.contactname = q.get("contactname");
			o.contactphone = q.get("contactphone");
			o.created = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
			o.state = "1".equals(room[7]) ? 0 : 1;
			orders.add(o);
			r.leaf("status", 1).leaf("payable", o.state == 0 ? 1 : 0).leaf("title", "预订成功")
					.leaf("content", o.state == 0 ? "请在30分钟内完成支付，共" + total + "元" : "房间已为您保留，到店支付" + total + "元")
					.open("order").leaf("orderid", o.id).leaf("totalprice", total).close("order");
		}
	}

	static void orders(String sinceid, String user, Reply r) {
		r.open("orders");
		String last = "";
		int shown = 0;
		for (int i = orders.size() - 1; i >= 0 && shown < PAGE_SIZE; i--) {
			Order o = orders.get(i);
			if (o.user.equals(user) && (sinceid == null || sinceid.isEmpty() || o.id.compareTo(sinceid) < 0)) {
				r.open("order");
				order(o, r);
				r.close("order");
				last = o.id;
				shown++;
			}
		}
		r.close("orders").leaf("sinceid", last);
	}

	static void cancel(Order o, Reply r) {
		if (o.state == 3) {
			r.fail(0, "订单已取消");
		} else if ("1".equals(o.room[7])) {
			r.fail(0, "预付房型的订单不可取消");
		} else if (o.arrive.isBefore(LocalDate.now())) {
			r.fail(0, "已过入住日期，订单不能取消");
		} else {
			o.state = 3;
			r.desc = "订单已取消";
			r.leaf("content", "订单" + o.id + "已取消").leaf("gdsname", o.hotel[3]).leaf("gdsphone", o.hotel[11]);
		}
	}

	static void paySupport(Order o, Reply r) {
		r.open("pay").leaf("sumtotal", o.total).open("banks");
		for (String[] b : FlightDataServer.rows("hotel_banks.csv")) {
			r.open("bank").leaf("id", b[0]).leaf("name", b[1]).leaf("qc", b[2]).leaf("phone", b[3]).close("bank");
		}
		r.close("banks").open("payable")
				.open("payway").leaf("type", "quickpay").leaf("cdtype", 1).leaf("default", 1).close("payway")
				.open("payway").leaf("type", "quickpay").leaf("cdtype", 2).leaf("default", 0).close("payway")
				.open("payway").leaf("type", "alipay").leaf("cdtype", 0).leaf("default", 0).close("payway")
				.close("payable").close("pay");
	}

	/**
	 * For the app's pay server (PayData, order type 1): name and total of the session's unpaid hotel
	 * order, or null; paid marks it paid.
	 */
	static synchronized String[] unpaidOrder(String id, String auth, boolean paid) {
		AccountData.Account a = AccountData.account(auth);
		String user = a == null ? null : a.phone;
		for (Order o : orders) {
			if (o.id.equals(id) && o.user.equals(user) && o.state == 0) {
				o.state = paid ? 2 : 0;
				return new String[] { o.hotel[3] + " " + o.room[2], String.valueOf(o.total) };
			}
		}
		return null;
	}

	static void bankSmsCode(Order o, JsonObject card, Reply r) {
		String phone = text(card, "holderphone");
		String refused = refusal(card);
		if (refused != null) {
			r.fail(0, refused);
		} else if (!phone.matches("\\d{11}")) {
			r.fail(0, "请输入银行预留的11位手机号");
		} else {
			FlightDataServer.sendCode("hotel:" + o.id);
			r.desc = "验证码已发送至" + phone.substring(0, 3) + "****" + phone.substring(7);
		}
	}

	static void pay(Order o, Map<String, String> q, Reply r) {
		JsonObject card = card(q);
		String refused = refusal(card);
		if (Math.abs(Float.parseFloat(q.getOrDefault("price", "0")) - o.total) > 0.5f) {
			r.fail(0, "支付金额应为" + o.total + "元");
		} else if (refused != null) {
			r.fail(0, refused);
		} else if (!FlightDataServer.checkCode("hotel:" + o.id, q.get("dynvalidcode"))) {
			r.fail(0, "短信验证码不正确");
		} else {
			o.state = 2;
			FlightDataServer.codes.remove("hotel:" + o.id);
			r.leaf("status", 1).leaf("paycode", 1).leaf("payresult", "支付成功").leaf("totalfee", o.total).leaf("tradeno", "T" + o.id);
		}
	}

	static void smsCode(String phone, Reply r) {
		if (!phone.matches("\\d{11}")) {
			r.fail(0, "请输入正确的11位手机号");
			return;
		}
		FlightDataServer.sendCode("hotel:" + phone);
		r.leaf("txt", "验证码已发送至" + phone.substring(0, 3) + "****" + phone.substring(7));
	}

	/** 926: the code texted to the phone, once; its type comes back. */
	static void checkSmsCode(String phone, String code, String type, Reply r) {
		if (!FlightDataServer.checkCode("hotel:" + phone, code)) {
			r.fail(0, "验证码不正确");
			return;
		}
		FlightDataServer.codes.remove("hotel:" + phone);
		r.leaf("type", type);
	}

	static void unbindWeibo(String user, Reply r) {
		synchronized (AccountData.class) {
			AccountData.Account a = AccountData.accounts.get(user);
			if (a == null || a.weibo == null) {
				r.fail(0, "没有绑定新浪微博");
			} else {
				a.weibo = null;
				r.desc = "已解除新浪微博绑定";
			}
		}
	}

	/** Why the card cannot pay (unknown bank, a card number failing its check digit), or null. */
	static String refusal(JsonObject card) {
		boolean bank = false;
		for (String[] b : FlightDataServer.rows("hotel_banks.csv")) {
			bank |= b[0].equals(text(card, "bankid"));
		}
		String number = text(card, "cardnumber");
		int sum = 0;
		for (int i = 0; i < number.length(); i++) {
			int d = number.charAt(number.length() - 1 - i) - '0';
			sum += i % 2 == 0 ? d : d * 2 > 9 ? d * 2 - 9 : d * 2;
		}
		return !bank ? "请选择发卡银行" : !number.matches("\\d{13,19}") || sum % 10 != 0 ? "卡号有误，请核对" : null;
	}

	/** The card the request carries: JSON, AES-encrypted with the key of the uid sent, Base64. */
	static JsonObject card(Map<String, String> q) {
		String sent = q.getOrDefault("cardinfo", "");
		if (sent.isEmpty()) {
			return new JsonObject();
		}
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(bankKey(q.getOrDefault("uid", "")).getBytes(StandardCharsets.UTF_8), "AES"));
			byte[] json = cipher.doFinal(Base64.getDecoder().decode(sent));
			return JsonParser.parseString(new String(json, StandardCharsets.UTF_8)).getAsJsonObject();
		} catch (GeneralSecurityException | RuntimeException e) {
			throw new Refusal("卡信息无法读取");
		}
	}

	/** The AES key of a user's card data: the first 16 hex digits of MD5("bank:" + uid). */
	static String bankKey(String uid) {
		return md5("bank:" + uid).substring(0, 16);
	}

	private static String text(JsonObject o, String member) {
		return o.has(member) && !o.get(member).isJsonNull() ? o.get(member).getAsString() : "";
	}

	private static Order order(String id, String user) {
		for (Order o : orders) {
			if (o.id.equals(id) && o.user.equals(user)) {
				return o;
			}
		}
		throw new Refusal("没有这个订单");
	}

	private static Order unpaid(Order o) {
		if (o.state != 0) {
			throw new Refusal("订单无需支付");
		}
		return o;
	}

	private static void order(Order o, Reply r) {
		String[] states = { "待支付", "已确认", "已支付", "已取消" };
		r.leaf("orderid", o.id).leaf("hotelid", o.hotelid).leaf("hotelname", o.hotel[3]).leaf("roomtypeid", o.roomtypeid)
				.leaf("roomname", o.room[2]).leaf("roomtypename", o.room[2]).leaf("roomcount", o.count).leaf("sumprice", o.total)
				.leaf("arrivedate", o.arrive).leaf("leavedate", o.leave).leaf("statecode", o.state).leaf("orderstatus", states[o.state])
				.leaf("payable", o.state == 0 ? 1 : 0).leaf("cancelable", o.state == 1 && !o.arrive.isBefore(LocalDate.now()) ? 1 : 0)
				.leaf("guestname", o.contactname).leaf("phone", o.contactphone).leaf("createtime", o.created).leaf("gdsphone", o.hotel[11]);
	}

	private static void hotel(String[] h, Reply r) {
		r.leaf("hotelid", h[0]).leaf("name", h[3]).leaf("star", h[5]).leaf("address", h[6]).leaf("latitude", h[7])
				.leaf("longitude", h[8]).leaf("rating", h[9]).leaf("reviews", h[10]).open("amenities");
		StringBuilder text = new StringBuilder();
		r.open("labels");
		for (String amenity : h[12].split(";")) {
			String[] a = amenity.split(":");
			r.open("label").leaf("id", a[0]).leaf("name", a[1]).close("label");
			text.append(text.length() == 0 ? "" : " ").append(a[1]);
		}
		r.close("labels").leaf("text", text).close("amenities");
	}

	private static void prices(String[] room, LocalDate arrive, LocalDate leave, Reply r) {
		int total = total(room, arrive, leave);
		r.open("prices").leaf("averageprice", total / nights(arrive, leave)).leaf("firstdayprice", rate(room, arrive))
				.leaf("totalprice", total).leaf("currency", "CNY").close("prices");
	}

	/** A night's rate: the room's price, 20% more on Friday and Saturday nights. */
	static int rate(String[] room, LocalDate night) {
		int price = Integer.parseInt(room[5]);
		DayOfWeek day = night.getDayOfWeek();
		return day == DayOfWeek.FRIDAY || day == DayOfWeek.SATURDAY ? Math.round(price * 1.2f) : price;
	}

	static int total(String[] room, LocalDate arrive, LocalDate leave) {
		int total = 0;
		for (LocalDate night = arrive; night.isBefore(leave); night = night.plusDays(1)) {
			total += rate(room, night);
		}
		return total;
	}

	/** Rooms of the type free on every night of the stay. */
	static int left(String hotelid, String[] room, LocalDate arrive, LocalDate leave) {
		int left = Integer.parseInt(room[6]);
		for (LocalDate night = arrive; night.isBefore(leave); night = night.plusDays(1)) {
			int taken = 0;
			for (Order o : orders) {
				if (o.state != 3 && o.hotelid.equals(hotelid) && o.roomtypeid.equals(room[1]) && !night.isBefore(o.arrive) && night.isBefore(o.leave)) {
					taken += o.count;
				}
			}
			left = Math.min(left, Integer.parseInt(room[6]) - taken);
		}
		return left;
	}

	private static int nights(LocalDate arrive, LocalDate leave) {
		return (int) (leave.toEpochDay() - arrive.toEpochDay());
	}

	private static void stay(LocalDate arrive, LocalDate leave) {
		if (arrive.isBefore(LocalDate.now())) {
			throw new Refusal("入住日期已过");
		}
		if (!leave.isAfter(arrive)) {
			throw new Refusal("离店日期须晚于入住日期");
		}
	}

	private static String[] city(String id, String name) {
		for (String[] c : FlightDataServer.rows("hotel_cities.csv")) {
			if (c[0].equals(id) || c[1].equals(name)) {
				return c;
			}
		}
		throw new Refusal("没有" + (name == null ? id : name) + "的酒店");
	}

	private static List<String[]> hotelsOf(String cityid) {
		List<String[]> hotels = new ArrayList<String[]>();
		for (String[] h : FlightDataServer.rows("hotel_hotels.csv")) {
			if (h[1].equals(cityid)) {
				hotels.add(h);
			}
		}
		return hotels;
	}

	private static String[] hotel(String id) {
		String[] h = FlightDataServer.row("hotel_hotels.csv", 0, id);
		if (h == null) {
			throw new Refusal("没有这家酒店");
		}
		return h;
	}

	private static List<String[]> roomsOf(String hotelid) {
		List<String[]> rooms = new ArrayList<String[]>();
		for (String[] room : FlightDataServer.rows("hotel_rooms.csv")) {
			if (room[0].equals(hotelid)) {
				rooms.add(room);
			}
		}
		return rooms;
	}

	/** Distance in km from the hotel to a point (haversine). */
	private static double km(String[] h, double lat, double lon) {
		double la1 = Math.toRadians(Double.parseDouble(h[7])), la2 = Math.toRadians(lat);
		double dLat = la2 - la1, dLon = Math.toRadians(lon - Double.parseDouble(h[8]));
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(la1) * Math.cos(la2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
		return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	private static String md5(String s) {
		try {
			return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))));
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	/** A request refused for the reason its message gives. */
	static class Refusal extends RuntimeException {
		Refusal(String reason) {
			super(reason);
		}
	}

	/** A reply: its head and the body's elements, one a line. */
	static class Reply {
		final String pid;
		int code = 1;
		String desc = "";
		final StringBuilder bd = new StringBuilder();

		Reply(String pid) {
			this.pid = pid;
		}

		Reply open(String tag) {
			bd.append('<').append(tag).append(">\n");
			return this;
		}

		Reply close(String tag) {
			bd.append("</").append(tag).append(">\n");
			return this;
		}

		Reply leaf(String tag, Object value) {
			bd.append('<').append(tag).append('>').append(escape(value)).append("</").append(tag).append(">\n");
			return this;
		}

		/** A refusal: the code and why; the body is dropped. */
		void fail(int code, String desc) {
			this.code = code;
			this.desc = desc;
			bd.setLength(0);
		}

		static String escape(Object value) {
			return String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
		}

		@Override
		public String toString() {
			return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<res>\n<hd>\n<code>" + code + "</code>\n<desc>" + escape(desc)
					+ "</desc>\n<pid>" + escape(pid) + "</pid>\n</hd>\n<bd>\n" + bd + "</bd>\n</res>\n";
		}
	}
}
