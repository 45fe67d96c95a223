package com.talvonia.stubs;

import static com.talvonia.stubs.FlightDataServer.result;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The ticket-order part of {@link FlightDataServer} (paths under /orders/). The orders come from
 * ticket_orders.csv, their flights from flights.csv and places.csv; an unpaid order's pay time runs
 * from the moment the server first reads it. What users do to an order (refund/change requests,
 * verification codes, authorization shares, the purchaser notice) is kept while the server runs. A
 * request is processed 30 s after it was made (a test may call {@link #process} for it). Nothing here pays: an order is paid when its row says
 * so or a test calls {@link #markPaid}. An order is its user's (the row's account phone): every request but the help page carries the
 * session (auth, see AccountData.account); without one it is answered "请先登录", another user's order is not there.
 * <ul>
 * <li>GET /orders/detail?order=: the order (state, flight, passengers, prices, pay countdown, texts).</li>
 * <li>GET /orders/refundchange?order=&amp;flag=0|1: the passengers that can be refunded (0) or changed (1).</li>
 * <li>GET /orders/refundchange/submit?order=&amp;flag=&amp;names=a,b: asks for it for those passengers.</li>
 * <li>GET /orders/verify?type=&amp;order= and /orders/verify/commit?type=&amp;order=&amp;code=: the pay step's SMS code; the right
 * code confirms the payment as PayData answers one: unpaid, with what is left to pay, unless the order is paid.</li>
 * <li>GET /orders/auth?order=, /orders/auth/switch?order=&amp;share=1|0, /orders/auth/passenger?order=&amp;name=&amp;open=0|1|2:
 * sharing the order with its passengers.</li>
 * <li>GET /orders/notice?order=: the purchaser has read the airline's notice.</li>
 * <li>GET /orders/help?module=: the help centre's page (HTML) on a part of the app.</li>
 * </ul>
 */
public class TicketOrderData {

	static final int PAY_MINUTES = 30;
	static final int PROCESS_SECONDS = 30;
	private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
	private static final Map<String, Order> orders = new LinkedHashMap<String, Order>();

	/** A request on one passenger: flag 0 refund, 1 change. */
	static class Request {
		int flag;
		LocalDateTime at;
		boolean told;
	}

	static class Order {
		String[] row;
		String[][] passengers;
		boolean paid;
		LocalDateTime created = LocalDateTime.now();
		Map<String, Request> requests = new LinkedHashMap<String, Request>();
		Map<String, String> shares = new LinkedHashMap<String, String>();
		boolean shareSwitch;
		boolean noticeRead;
	}

	static String handle(String path, Map<String, String> q) {
		if (path.equals("/orders/help")) {
			String module = q.getOrDefault("module", "");
			return "<html><body><h3>帮助中心</h3><p>" + (module.equals("flightorderdetail")
					? "航空公司通知：航班变动或审批时会通知购票人。退改签请在订单详情中申请，处理结果以订单状态为准。"
					: "暂无“" + module + "”的帮助内容") + "</p></body></html>";
		}
		AccountData.Account user = AccountData.account(q.get("auth"));
		if (user == null) {
			return result(0, "请先登录").toString();
		}
		Order o = order(q.getOrDefault("order", ""));
		if (o == null || !o.row[1].equals(user.phone)) {
			return result(0, "没有这个订单：" + q.getOrDefault("order", "")).toString();
		}
		synchronized (o) {
			if (path.equals("/orders/detail")) {
				return detail(o).toString();
			} else if (path.equals("/orders/refundchange")) {
				return refundChangePassengers(o, q.getOrDefault("flag", "0")).toString();
			} else if (path.equals("/orders/refundchange/submit")) {
				return submit(o, q.getOrDefault("flag", "0"), q.getOrDefault("names", "")).toString();
			} else if (path.equals("/orders/verify")) {
				FlightDataServer.sendCode("order:" + o.row[0]);
				return result(1, "验证码已发送至" + o.row[5].substring(0, 3) + "****" + o.row[5].substring(7)).toString();
			} else if (path.equals("/orders/verify/commit")) {
				if (!FlightDataServer.checkCode("order:" + o.row[0], q.get("code"))) {
					return result(0, "验证码不正确，请重新输入").toString();
				}
				o.paid |= PayData.isPaid(o.row[0]);
				return (o.paid ? result(1, "支付成功") : result(0, "支付未完成：没有收到订单" + o.row[0] + "的付款（¥" + prices(o)[0] + "）")).toString();
			} else if (path.equals("/orders/auth")) {
				return auth(o).toString();
			} else if (path.equals("/orders/auth/switch")) {
				o.shareSwitch = "1".equals(q.get("share"));
				return auth(o).toString();
			} else if (path.equals("/orders/auth/passenger")) {
				// open: 0 sends the order to the passenger's own account, 1 lets him see it, 2 takes it back
				o.shares.put(q.getOrDefault("name", ""), "2".equals(q.get("open")) ? "0" : "1");
				return auth(o).toString();
			} else if (path.equals("/orders/notice")) {
				o.noticeRead = true;
				return result(1, "").toString();
			}
		}
		throw new IllegalArgumentException("no such endpoint: " + path);
	}

	/** The amount to pay of the user's order (for the pay options of an order), "" for an order the user (a phone) does not have. */
	public static String total(String orderId, String user) {
		Order o = order(orderId);
		return o == null || !o.row[1].equals(user) ? "" : String.valueOf(prices(o)[0]);
	}

	/** The SMS code last sent for the order's payment, null if none (a test reads it as the user would). */
	public static String code(String orderId) {
		return FlightDataServer.codeSent("order:" + orderId);
	}

	/** Marks the order paid, as a payment would (tests only: the server takes no payment). */
	public static void markPaid(String orderId) {
		order(orderId).paid = true;
	}

	/** Processes the order's pending refund/change requests now, as the airline would in time (tests only). */
	public static synchronized void process(String orderId) {
		for (Request r : order(orderId).requests.values()) {
			r.at = r.at.minusSeconds(PROCESS_SECONDS);
		}
	}

	static void clear() {
		orders.clear();
	}

	private static synchronized Order order(String id) {
		if (orders.isEmpty()) {
			for (String[] r : FlightDataServer.rows("ticket_orders.csv")) {
				if (!r[0].equals("order")) {
					Order o = new Order();
					o.row = r;
					o.paid = r[6].equals("1");
					String[] ps = r[7].split(";");
					o.passengers = new String[ps.length][];
					for (int i = 0; i < ps.length; i++) {
						o.passengers[i] = ps[i].split("/", -1);
					}
					orders.put(r[0], o);
				}
			}
		}
		return orders.get(id);
	}

	private static String[] flight(Order o) {
		return FlightDataServer.row("flights.csv", 3, o.row[2]);
	}

	private static LocalDate day(Order o) {
		return LocalDate.now().plusDays(Integer.parseInt(o.row[3]));
	}

	/** Total, adult fare, child fare, adult taxes, child taxes (CNY). */
	private static int[] prices(Order o) {
		int adult = FlightDataServer.price(flight(o), day(o));
		int child = Math.round(adult / 20f) * 10;
		int total = 0;
		for (String[] p : o.passengers) {
			total += p[1].equals("CHD") ? child + 30 : adult + 110;
		}
		return new int[] { total, adult, child, 110, 30 };
	}

	private static boolean done(Request r) {
		return !r.at.plusSeconds(PROCESS_SECONDS).isAfter(LocalDateTime.now());
	}

	private static boolean expired(Order o) {
		return !o.paid && LocalDateTime.now().isAfter(o.created.plusMinutes(PAY_MINUTES));
	}

	static JsonObject detail(Order o) {
		String[] f = flight(o), airline = FlightDataServer.place("airline", f[2]);
		String[] from = FlightDataServer.place("airport", f[0]), to = FlightDataServer.place("airport", f[1]);
		int[] price = prices(o);
		JsonObject d = result(1, "");
		d.addProperty("orderId", o.row[0]);
		boolean waiting = false, refundable = false, told = false;
		int adults = 0, children = 0;
		JsonArray passengers = new JsonArray();
		for (int i = 0; i < o.passengers.length; i++) {
			String[] p = o.passengers[i];
			Request r = o.requests.get(p[0]);
			String ticket = !o.paid ? "未出票" : r == null ? "已出票" : (r.flag == 0 ? "退票" : "改签") + (done(r) ? "成功" : "处理中");
			waiting |= r != null && !done(r);
			refundable |= o.paid && r == null;
			if (r != null && done(r) && !r.told) {
				r.told = told = true;
			}
			if (p[1].equals("CHD")) {
				children++;
			} else {
				adults++;
			}
			JsonObject j = new JsonObject();
			j.addProperty("name", p[0]);
			j.addProperty("type", p[1].equals("CHD") ? "儿童" : "成人");
			j.addProperty("pstype", p[1]);
			j.addProperty("idCard", p[2]);
			j.addProperty("eTicket", o.paid ? "999-" + o.row[0].substring(1) + "00" + (i + 1) : "");
			j.addProperty("etstatus", ticket);
			j.addProperty("color", ticket.equals("已出票") ? "#33AA33" : "#FF8800");
			passengers.add(j);
		}
		String state = expired(o) ? "已取消" : !o.paid ? "待支付" : waiting ? "退改处理中" : "已出票";
		d.addProperty("state", state);
		d.addProperty("color", state.equals("已出票") ? "#33AA33" : state.equals("已取消") ? "#999999" : "#FF8800");
		d.addProperty("source", "手机客户端");
		d.addProperty("createTime", o.created.format(TIME));
		d.addProperty("total", String.valueOf(price[0]));
		JsonArray list = new JsonArray(), appends = new JsonArray(), group = new JsonArray();
		group.add(pair("机票总价", "¥" + price[0]));
		list.add(pair("成人票", "¥" + price[1] + "×" + adults));
		appends.add(pair("成人机建+燃油", "¥" + price[3] + "×" + adults));
		if (children > 0) {
			list.add(pair("儿童票", "¥" + price[2] + "×" + children));
			appends.add(pair("儿童燃油", "¥" + price[4] + "×" + children));
		}
		d.add("listPriceGrp", group);
		d.add("listPrice", list);
		d.add("appendsPriceList", appends);
		if (!o.paid && !expired(o)) {
			long left = java.time.Duration.between(LocalDateTime.now(), o.created.plusMinutes(PAY_MINUTES)).getSeconds();
			JsonObject prompt = new JsonObject();
			prompt.addProperty("msg", "请在$time内完成支付，逾期订单将自动取消");
			prompt.addProperty("expireInterval", String.valueOf(left));
			prompt.addProperty("expireMsg", "订单已超过支付时限，请重新预订");
			JsonObject pay = new JsonObject();
			pay.add("prompt", prompt);
			d.add("payInfo", pay);
		}
		JsonObject wait = new JsonObject();
		wait.addProperty("wait", waiting ? "1" : "0");
		d.add("waitInfo", wait);
		d.addProperty("servicePhone", airline[3]);
		JsonObject info = new JsonObject();
		info.addProperty("no", f[3]);
		info.addProperty("company", airline[2]);
		info.addProperty("airlineCode", f[2]);
		info.addProperty("space", "经济舱");
		info.addProperty("date", day(o).toString());
		info.addProperty("startTime", f[5]);
		info.addProperty("endTime", f[6]);
		info.addProperty("startCity", from[2]);
		info.addProperty("endCity", to[2]);
		JsonObject rule = new JsonObject();
		rule.addProperty("description", "起飞前2小时以外退票收取票面价10%手续费，以内收取20%；改期免费一次。");
		info.add("rule", rule);
		info.add("passengers", passengers);
		d.add("orderInfo", info);
		JsonObject contact = new JsonObject();
		contact.addProperty("name", o.row[4]);
		contact.addProperty("phone", o.row[5]);
		d.add("concat", contact);
		JsonObject tk = new JsonObject();
		tk.addProperty("name", "行程单");
		tk.addProperty("status", o.paid ? "待邮寄" : "未出票");
		tk.addProperty("color", "#FF8800");
		tk.addProperty("type", "平邮");
		tk.addProperty("txt", "行程单在航班起飞后7日内寄往联系人地址");
		JsonArray tks = new JsonArray();
		tks.add(tk);
		d.add("tkgetLists", tks);
		if (o.paid) {
			d.add("refund", refundChange(told ? "您的退改申请已处理完成，退款将原路退回。" : refundable
					? "退票将按客规收取手续费，退款在3-7个工作日内原路退回。确定退票吗？" : "该订单已没有可退票的乘机人。", "申请退票"));
			d.add("change", refundChange(refundable ? "改签需重新选择航班，差价另付。确定改签吗？" : "该订单已没有可改签的乘机人。", "申请改签"));
		}
		// status 1: a refund/change may go on, 2: only the text above, 99: a message
		d.addProperty("status", told || (o.paid && !waiting && !refundable) ? "2" : refundable && !waiting ? "1" : o.paid ? "" : "99");
		d.addProperty("message", o.paid ? "" : "订单尚未支付，无需退改，超时未付将自动取消");
		JsonObject share = new JsonObject();
		String text = "我已预订" + day(o) + " " + f[3] + " " + from[2] + "-" + to[2] + "，" + f[5] + "起飞";
		share.addProperty("weiboText", text);
		share.addProperty("weixinTitle", "我的机票订单");
		share.addProperty("weixinMsg", text);
		share.addProperty("weixinUrl", FlightDataServer.baseUrl + "orders/detail?order=" + o.row[0]);
		share.addProperty("friendcircleTitle", text);
		share.addProperty("friendcircleMsg", text);
		share.addProperty("friendcircleUrl", FlightDataServer.baseUrl + "orders/detail?order=" + o.row[0]);
		share.addProperty("smsText", text);
		share.addProperty("mailSubject", "我的机票订单 " + o.row[0]);
		share.addProperty("mailContent", text);
		d.add("shareData", share);
		return d;
	}

	static JsonObject refundChangePassengers(Order o, String flag) {
		if (!o.paid || !day(o).isAfter(LocalDate.now())) {
			return result(0, o.paid ? "航班已起飞，不能退改" : "订单尚未支付，不能退改");
		}
		JsonArray list = new JsonArray();
		for (String[] p : o.passengers) {
			if (!o.requests.containsKey(p[0])) {
				JsonObject j = new JsonObject();
				j.addProperty("name", p[0]);
				j.addProperty("type", p[1].equals("CHD") ? "儿童" : "成人");
				j.addProperty("idCard", p[2]);
				list.add(j);
			}
		}
		JsonObject r = result(list.size() > 0 ? 1 : 0, list.size() > 0 ? "" : "该订单已没有可" + (flag.equals("1") ? "改签" : "退票") + "的乘机人");
		r.add("passengers", list);
		return r;
	}

	static JsonObject submit(Order o, String flag, String names) {
		JsonObject check = refundChangePassengers(o, flag);
		if (check.get("code").getAsInt() != 1 || names.isEmpty()) {
			return names.isEmpty() ? result(0, "请选择乘机人") : check;
		}
		for (String name : names.split(",")) {
			boolean known = false;
			for (String[] p : o.passengers) {
				known |= p[0].equals(name);
			}
			if (!known || o.requests.containsKey(name)) {
				return result(0, name + "不能" + (flag.equals("1") ? "改签" : "退票"));
			}
		}
		for (String name : names.split(",")) {
			Request r = new Request();
			r.flag = flag.equals("1") ? 1 : 0;
			r.at = LocalDateTime.now();
			o.requests.put(name, r);
		}
		return result(1, (flag.equals("1") ? "改签" : "退票") + "申请已提交，请留意订单状态");
	}

	static JsonObject auth(Order o) {
		String[] f = flight(o), from = FlightDataServer.place("airport", f[0]), to = FlightDataServer.place("airport", f[1]);
		JsonObject d = result(1, "");
		d.addProperty("tip", "分享后，乘机人可在自己的账号里看到本订单");
		d.addProperty("tipDetail", "乘机人登录后可查看航班、值机和退改信息，不能修改或取消订单。");
		d.addProperty("shareSwitch", o.shareSwitch ? "1" : "0");
		d.addProperty("shareStatus", o.shareSwitch ? "已开启订单分享" : "未开启订单分享");
		d.addProperty("shareNote", "开启后，新加入的乘机人将自动看到本订单");
		JsonObject fly = new JsonObject();
		fly.addProperty("carrier", f[2]);
		fly.addProperty("flightNumber", f[3].substring(2));
		fly.addProperty("time", f[5]);
		JsonArray flyList = new JsonArray();
		flyList.add(fly);
		JsonObject flight = new JsonObject();
		flight.addProperty("label", "去程");
		flight.addProperty("title", from[2] + "-" + to[2]);
		flight.addProperty("date", day(o).toString());
		flight.add("flyList", flyList);
		JsonArray flights = new JsonArray();
		flights.add(flight);
		d.add("flights", flights);
		JsonArray list = new JsonArray();
		for (String[] p : o.passengers) {
			JsonObject j = new JsonObject();
			j.addProperty("name", p[0]);
			j.addProperty("identity", p[2].substring(0, 6) + "********" + p[2].substring(14));
			j.addProperty("identityText", p[0].equals(o.row[4]) ? "订单联系人" : "");
			j.addProperty("switchTitle", "允许" + p[0] + "查看订单");
			j.addProperty("shareState", o.shares.getOrDefault(p[0], "0"));
			j.addProperty("linkedUser", p[3]);
			j.addProperty("shareContent", p[0] + "，我帮你订了" + day(o) + " " + f[3] + "的机票，订单号" + o.row[0]);
			list.add(j);
		}
		d.add("passengers", list);
		return d;
	}

	private static JsonObject refundChange(String txt, String button) {
		JsonObject j = new JsonObject();
		j.addProperty("txt", txt);
		j.addProperty("buttonTxt", button);
		j.addProperty("cancel", "再想想");
		j.addProperty("tel", "");
		return j;
	}

	private static JsonObject pair(String key, String value) {
		JsonObject j = new JsonObject();
		j.addProperty("key", key);
		j.addProperty("value", value);
		return j;
	}
}
