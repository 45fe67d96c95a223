package com.talvonia.stubs;

import static com.talvonia.stubs.FlightDataServer.result;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The payment and airport-product part of {@link FlightDataServer}. It stands in for the app's pay
 * server and the payment services behind it, which move no money here: a payment is refused
 * (unpaid, with the reason) unless a test's own call to {@link #markPaid(String)} says the order is
 * paid. Totals, pay ways, balances and coupons come from stubs/data (pay_products.csv, pay_ways.csv,
 * pay_accounts.csv, airport_orders.csv; a ticket order's total from TicketOrderData, which a paid
 * payment marks paid), airports and flights from places.csv and flights.csv. The user is the account
 * of the request's session (auth, see AccountData.account), named by its phone in the data files;
 * without a valid session a payment is refused with "请先登录".
 * <ul>
 * <li>GET /pay/pattern?type=&amp;param=&amp;order=&amp;auth=: total, balance, the coupons worth less
 * than the total, the pay ways of the order type (0 ticket, 2 airport product, 3 pickup screen; 1, a hotel order, is paid
 * with the hotel server's pay ways and total, see HotelServer.unpaidOrder).</li>
 * <li>POST /pay/order?type=&amp;order=&amp;param=&amp;paytype=&amp;payway=&amp;auth= with the JSON array of
 * balance ({"type":"0","count"}) and coupon ({"type":"1","quanid"}) parts: checks them, works out
 * what is left to pay and answers paid or unpaid.</li>
 * <li>GET /pay/success?order=: the page shown after a payment (HTML).</li>
 * <li>GET /airport/order?order=&amp;auth=: the user's airport-product order.</li>
 * <li>GET /airport/extend?code=: the airport's pickup screen offer (texts, price, pay param, share texts).</li>
 * <li>GET /airport/pickupflights?no=&amp;ecity=&amp;hzcode=&amp;date=: flights whose number starts so, landing in
 * ecity (any when empty) that day (today when empty); terminals are not kept, so hzcode narrows nothing.</li>
 * </ul>
 */
public class PayData {

	/** Orders (or, for the pickup screen, pay params) that a test marked paid. */
	static final Set<String> paid = new HashSet<String>();

	/** Marks the order (or the pickup screen's pay param) paid, as a payment service would: tests only. */
	public static synchronized void markPaid(String order) {
		paid.add(order);
	}

	static String handle(String path, Map<String, String> q, String body) {
		String type = q.getOrDefault("type", ""), order = q.getOrDefault("order", ""), param = q.getOrDefault("param", "");
		String auth = q.getOrDefault("auth", "");
		AccountData.Account account = AccountData.account(auth);
		String user = account == null ? "" : account.phone;
		if (path.equals("/pay/pattern")) {
			return pattern(type, order, param, user).toString();
		} else if (path.equals("/pay/order")) {
			return pay(type, order, param, q.getOrDefault("payway", ""), body, user, auth).toString();
		} else if (path.equals("/pay/success")) {
			return "<html><body><h3>" + (isPaid(order) ? "支付成功" : "订单尚未支付") + "</h3><p>订单：" + order + "</p></body></html>";
		} else if (path.equals("/airport/order")) {
			return airportOrder(order, user).toString();
		} else if (path.equals("/airport/extend")) {
			return extend(q.getOrDefault("code", "").toUpperCase()).toString();
		} else if (path.equals("/airport/pickupflights")) {
			return pickupFlights(q.getOrDefault("no", "").toUpperCase(), q.getOrDefault("ecity", "").toUpperCase(),
					FlightDataServer.date(q.get("date"))).toString();
		}
		throw new IllegalArgumentException("no such endpoint: " + path);
	}

	static JsonObject pattern(String type, String order, String param, String user) {
		if (user.isEmpty()) {
			return result(0, "请先登录");
		}
		String[] product = product(type, order, user);
		if (product == null) {
			return result(0, "没有这个订单");
		}
		BigDecimal total = new BigDecimal(product[1]);
		String[] account = account(user);
		JsonObject pattern = new JsonObject();
		pattern.addProperty("sumtotal", money(total));
		boolean hasBalance = new BigDecimal(account[1]).signum() > 0;
		pattern.addProperty("balancenum", hasBalance ? money(new BigDecimal(account[1])) : "");
		pattern.addProperty("helptxt", hasBalance ? "余额可与优惠劵一起使用，不足的部分请选择支付方式支付" : "");
		pattern.addProperty("payparam", type + ":" + (order.isEmpty() ? param : order));
		JsonArray coupons = new JsonArray();
		for (String[] c : coupons(account, total)) {
			JsonObject o = new JsonObject();
			o.addProperty("id", c[0]);
			o.addProperty("name", c[1]);
			o.addProperty("amount", c[2]);
			coupons.add(o);
		}
		if (coupons.size() > 0) {
			JsonObject holder = new JsonObject();
			holder.addProperty("info", "每单限用一张优惠劵，优惠劵金额须小于订单金额");
			holder.add("list", coupons);
			pattern.add("coupons", holder);
		}
		JsonArray ways = new JsonArray();
		for (String[] w : FlightDataServer.rows("pay_ways.csv")) {
			if (w[0].contains(type)) {
				JsonObject o = new JsonObject();
				o.addProperty("type", w[1]);
				o.addProperty("title", w[2]);
				o.addProperty("txt", w[3]);
				o.addProperty("def", w[4]);
				ways.add(o);
			}
		}
		JsonObject payable = new JsonObject();
		payable.add("payways", ways);
		pattern.add("payable", payable);
		JsonObject result = result(1, "");
		result.add("pattern", pattern);
		return result;
	}

	static JsonObject pay(String type, String order, String param, String payWay, String body, String user, String auth) {
		if (user.isEmpty()) {
			return result(0, "请先登录");
		}
		// The pickup screen is paid before it has an order: its pay param (screen:<airport>) names it.
		String[] product = order.isEmpty() && param.startsWith("screen:") ? product("3", "", user)
				: type.equals("1") ? HotelServer.unpaidOrder(order, auth, false) : product(type, order, user);
		String key = order.isEmpty() ? param : order;
		if (product == null || key.isEmpty()) {
			return result(0, "没有这个订单");
		}
		BigDecimal total = new BigDecimal(product[1]), due = total;
		String[] account = account(user);
		for (JsonElement e : JsonParser.parseString(body.isEmpty() ? "[]" : body).getAsJsonArray()) {
			JsonObject part = e.getAsJsonObject();
			if (part.get("type").getAsString().equals("0")) {
				BigDecimal used = new BigDecimal(part.get("count").getAsString());
				if (used.compareTo(new BigDecimal(account[1])) > 0) {
					return result(0, "账户余额不足");
				}
				due = due.subtract(used);
			} else {
				String[] coupon = null;
				for (String[] c : coupons(account, total)) {
					coupon = c[0].equals(part.get("quanid").getAsString()) ? c : coupon;
				}
				if (coupon == null) {
					return result(0, "这张优惠劵不能用于本订单");
				}
				due = due.subtract(new BigDecimal(coupon[2]));
			}
		}
		due = due.max(BigDecimal.ZERO);
		if (isPaid(key)) {
			if (type.equals("0")) {
				TicketOrderData.markPaid(order);
			} else if (type.equals("1")) {
				HotelServer.unpaidOrder(order, auth, true);
			}
			JsonObject result = result(1, "");
			result.addProperty("order", key);
			result.addProperty("status", "1");
			result.addProperty("title", product[0]);
			result.addProperty("msg", product[0] + "支付成功");
			result.addProperty("url", FlightDataServer.baseUrl + "pay/success?order=" + key);
			return result;
		}
		if (due.signum() > 0 && payWay.isEmpty()) {
			return result(0, "请选择支付方式");
		}
		String way = payWay;
		for (String[] w : FlightDataServer.rows("pay_ways.csv")) {
			way = w[1].equals(payWay) ? w[2] : way;
		}
		JsonObject result = result(0, due.signum() > 0 ? "支付未完成：没有收到" + way + "的付款（¥" + money(due) + "）"
				: "支付未完成：余额和优惠劵的扣款没有确认");
		result.addProperty("order", key);
		result.addProperty("status", "0");
		return result;
	}

	static JsonObject airportOrder(String order, String user) {
		for (String[] o : FlightDataServer.rows("airport_orders.csv")) {
			if (o[0].equals(order) && o[5].equals(user)) {
				JsonObject result = result(1, "");
				result.addProperty("order", o[0]);
				result.addProperty("name", o[1]);
				result.addProperty("airport", FlightDataServer.place("airport", o[2])[2]);
				result.addProperty("pickupdate", o[3]);
				result.addProperty("total", o[4]);
				return result;
			}
		}
		return result(0, "没有这个订单");
	}

	static JsonObject extend(String code) {
		String name = FlightDataServer.place("airport", code)[2];
		if (name.equals(code)) {
			return result(0, "没有这个机场：" + code);
		}
		String price = money(new BigDecimal(product("3", "", "")[1]));
		JsonObject result = result(1, "");
		result.addProperty("buytxt", "<b>接机大屏幕</b><br/>在" + name + "到达出口的大屏幕上打出您的接机欢迎语");
		result.addProperty("invitetxt", "邀请亲友一起来" + name + "接机");
		result.addProperty("price", "¥" + price + "/次");
		result.addProperty("param", "screen:" + code);
		JsonObject share = new JsonObject();
		String url = FlightDataServer.baseUrl + "airport/extend?code=" + code;
		share.addProperty("weixintitle", "接机大屏幕");
		share.addProperty("weixinmsg", "我在" + name + "的大屏幕上等你");
		share.addProperty("weixinurl", url);
		share.addProperty("friendcircletitle", name + "接机大屏幕");
		share.addProperty("friendcirclemsg", "在" + name + "，用大屏幕接亲友");
		share.addProperty("friendcircleurl", url);
		result.add("share", share);
		return result;
	}

	static JsonObject pickupFlights(String no, String ecity, LocalDate day) {
		JsonArray flights = new JsonArray();
		for (String[] f : FlightDataServer.rows("flights.csv")) {
			if (!no.isEmpty() && f[3].startsWith(no) && (ecity.isEmpty() || f[1].equals(ecity)) && FlightDataServer.runsOn(f, day)) {
				JsonObject o = new JsonObject();
				o.addProperty("no", f[3]);
				o.addProperty("starttime", f[5]);
				o.addProperty("endtime", f[6]);
				o.addProperty("startcity", FlightDataServer.place("airport", f[0])[2]);
				o.addProperty("endcity", FlightDataServer.place("airport", f[1])[2]);
				flights.add(o);
			}
		}
		JsonObject result = result(1, flights.size() > 0 ? "" : "没有找到" + day + "到达的" + no + "航班");
		result.add("flights", flights);
		return result;
	}

	/** Name and total of what the order type sells: the product of the type, or the user's airport order. */
	private static String[] product(String type, String order, String user) {
		if (type.equals("0") && !TicketOrderData.total(order, user).isEmpty()) {
			return new String[] { "机票订单" + order, TicketOrderData.total(order, user) };
		}
		if (type.equals("2")) {
			for (String[] o : FlightDataServer.rows("airport_orders.csv")) {
				if (o[0].equals(order) && o[5].equals(user)) {
					return new String[] { o[1], o[4] };
				}
			}
		}
		for (String[] p : FlightDataServer.rows("pay_products.csv")) {
			if (p[0].equals(type) && order.isEmpty()) {
				return new String[] { p[1], p[2] };
			}
		}
		return null;
	}

	private static String[] account(String user) {
		String[] other = null;
		for (String[] a : FlightDataServer.rows("pay_accounts.csv")) {
			if (a[0].equals(user)) {
				return a;
			}
			other = a[0].equals("*") ? a : other;
		}
		return other;
	}

	/** The account's coupons (id, name, amount) worth less than the total. */
	private static List<String[]> coupons(String[] account, BigDecimal total) {
		List<String[]> list = new ArrayList<String[]>();
		for (String c : account[2].split(";")) {
			String[] f = c.split(":");
			if (f.length == 3 && new BigDecimal(f[2]).compareTo(total) < 0) {
				list.add(f);
			}
		}
		return list;
	}

	static synchronized boolean isPaid(String key) {
		return paid.contains(key);
	}

	private static String money(BigDecimal amount) {
		return amount.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
	}
}
