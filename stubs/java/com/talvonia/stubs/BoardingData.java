package com.talvonia.stubs;

import static com.talvonia.stubs.FlightDataServer.result;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;

/**
 * The boarding-pass and online check-in endpoints of the flight-data server replacement. It keeps,
 * while it runs, the passes of each user (or signed-out device), the identity cards bound, the
 * check-in sessions with their pass codes, the seats taken on each flight and the reports sent.
 * The state of a pass is computed from the clock and its flight (stubs/data flights.csv,
 * flight_status.csv): flown (expired), check-in open (48 hours before departure), seat reservation
 * (earlier, where the airline takes it), checked in or seat reserved.
 * <ul>
 * <li>GET /boarding/list?auth=&amp;device=&amp;start=: a page of 20 passes (a signed-in user takes over
 * the passes of the device), with the list's texts and the next page's first id.</li>
 * <li>GET /boarding/add?code=: adds the pass of a bar-coded boarding pass (IATA BCBP text).</li>
 * <li>GET /boarding/detail?id=, /refresh?ids=, /save?id=&amp;..., /delete?id=: one pass's detail,
 * the state of some passes, an edited pass saved, a pass deleted.</li>
 * <li>GET /boarding/bindcard?card=, /pending: binds an identity card; adds the passes of its tickets
 * (stubs/data/boarding_cards.csv).</li>
 * <li>GET /boarding/map: the user's flights as a picture; /refundfee?airline=&amp;pass=,
 * /calculator?pass=: the refund-fee calculator page of a pass.</li>
 * <li>GET /checkin/config?key=, /airline?code=, /reservedseat?airline=, /passcode?session=, /web:
 * a pass's check-in configuration, an airline's, whether the airline takes seat reservations, a pass-code
 * picture, the web check-in page. POST /checkin/get_flights, /checkin, /reserve, /cancel,
 * /report (?session=): the steps of a check-in in its session, and its reports.</li>
 * </ul>
 */
public class BoardingData {

	private static final int PAGE = 20;
	private static final DateTimeFormatter HM = DateTimeFormatter.ofPattern("HH:mm");

	/** Passes by owner ("user:id" or "device:id"), by pass id, in the order they were added. */
	static final Map<String, Map<String, JsonObject>> passes = new HashMap<String, Map<String, JsonObject>>();
	/** The identity card bound by each owner. */
	static final Map<String, String> cards = new HashMap<String, String>();
	/** Check-in sessions: pass code and the pass whose passenger passed the get_flights step. */
	public static final Map<String, String[]> sessions = new HashMap<String, String[]>();
	/** Seats taken, by flight and date ("CA1501 2024-05-01"). */
	public static final Map<String, Set<String>> taken = new HashMap<String, Set<String>>();
	/** The check-in reports received, oldest first. */
	public static final List<String> reports = new ArrayList<String>();
	private static int nextId = 1;

	static {
		System.setProperty("java.awt.headless", "true");
	}

	static synchronized void clear() {
		passes.clear();
		cards.clear();
		sessions.clear();
		taken.clear();
		reports.clear();
	}

	/** Answers one request of /boarding/ or /checkin/. */
	static void handle(HttpExchange ex, String path, Map<String, String> q) throws IOException {
		String type = "application/json; charset=utf-8";
		byte[] body;
		int code = 200;
		try {
			if (path.equals("/checkin/passcode")) {
				type = "image/png";
				body = passcode(q.getOrDefault("session", ""));
			} else if (path.equals("/boarding/map")) {
				type = "image/png";
				body = map(owner(q));
			} else if (path.equals("/checkin/web") || path.equals("/boarding/calculator")) {
				type = "text/html; charset=utf-8";
				body = (path.equals("/checkin/web") ? webCheckin(q) : calculator(q.getOrDefault("pass", "")))
						.getBytes(StandardCharsets.UTF_8);
			} else {
				body = answer(path, q, ex.getRequestBody()).toString().getBytes(StandardCharsets.UTF_8);
			}
		} catch (RuntimeException e) {
			code = 400;
			body = FlightDataServer.error(String.valueOf(e.getMessage())).getBytes(StandardCharsets.UTF_8);
		}
		FlightDataServer.send(ex, code, type, body);
	}

	private static synchronized JsonObject answer(String path, Map<String, String> q, InputStream in) throws IOException {
		String owner = owner(q);
		takeOver(passes, owner, "device:" + q.getOrDefault("device", ""));
		switch (path) {
		case "/boarding/list":
			return list(owner, q);
		case "/boarding/add":
			return add(owner, q.getOrDefault("code", ""));
		case "/boarding/detail":
			return detail(find(owner, q.get("id")));
		case "/boarding/refresh":
			JsonArray list = new JsonArray();
			for (String id : q.getOrDefault("ids", "").split(",")) {
				JsonObject pass = mine(owner).get(id);
				if (pass != null)
					list.add(passJson(pass));
			}
			JsonObject refreshed = result(1, "");
			refreshed.add("boardings", list);
			return refreshed;
		case "/boarding/save":
			return save(find(owner, q.get("id")), q);
		case "/boarding/delete":
			find(owner, q.get("id"));
			mine(owner).remove(q.get("id"));
			return result(1, "登机牌已删除");
		case "/boarding/bindcard":
			return bindCard(owner, q.getOrDefault("card", "").toUpperCase());
		case "/boarding/pending":
			return addPending(owner);
		case "/boarding/refundfee":
			JsonObject fee = result(1, "");
			fee.addProperty("url", FlightDataServer.baseUrl + "boarding/calculator?pass=" + find(owner, q.get("pass")).get("id").getAsString());
			return fee;
		case "/checkin/config":
			return checkinConfig(anyPass(q.getOrDefault("key", "")));
		case "/checkin/airline":
			JsonObject airline = result(1, "");
			airline.add("airline", airlineJson(q.getOrDefault("code", "")));
			return airline;
		case "/checkin/reservedseat":
			String[] reserve = airlineRow(q.getOrDefault("airline", ""));
			return reserve != null && reserve[2].equals("1") ? result(1, "可以预订座位") : result(0, "该航空公司不提供座位预订");
		case "/checkin/report":
			reports.add(FlightDataServer.read(in));
			return result(1, "");
		default:
			if (path.startsWith("/checkin/"))
				return step(path.substring("/checkin/".length()), q.getOrDefault("session", ""),
						JsonParser.parseString(FlightDataServer.read(in)).getAsJsonObject());
			throw new IllegalArgumentException("no such endpoint: " + path);
		}
	}

	/** The account of the request's session (auth, see AccountData.account), else the device. */
	static String owner(Map<String, String> q) {
		AccountData.Account user = AccountData.account(q.get("auth"));
		return user == null ? "device:" + q.getOrDefault("device", "") : "user:" + user.userid;
	}

	/** The owner's passes (a signed-in user takes over those the device kept while signed out). */
	private static Map<String, JsonObject> mine(String owner) {
		return passes.computeIfAbsent(owner, k -> new LinkedHashMap<String, JsonObject>());
	}

	/** The owner's entries, which take over those the device kept while signed out (a login hands them to the user). */
	static <T> Map<String, T> takeOver(Map<String, Map<String, T>> byOwner, String owner, String device) {
		Map<String, T> kept = byOwner.remove(device);
		Map<String, T> mine = byOwner.computeIfAbsent(owner, k -> new LinkedHashMap<String, T>());
		if (kept != null)
			mine.putAll(kept);
		return mine;
	}

	private static JsonObject find(String owner, String id) {
		JsonObject pass = mine(owner).get(id);
		if (pass == null)
			throw new IllegalArgumentException("没有这张登机牌：" + id);
		return pass;
	}

	private static JsonObject anyPass(String id) {
		for (Map<String, JsonObject> own : passes.values()) {
			if (own.containsKey(id))
				return own.get(id);
		}
		throw new IllegalArgumentException("没有这张登机牌：" + id);
	}

	private static JsonObject list(String owner, Map<String, String> q) {
		String start = q.getOrDefault("start", "");
		JsonObject result = result(1, "");
		List<JsonObject> all = new ArrayList<JsonObject>(mine(owner).values());
		int from = 0;
		for (int i = 0; i < all.size(); i++) {
			if (all.get(i).get("id").getAsString().equals(start))
				from = i;
		}
		JsonArray page = new JsonArray();
		int km = 0;
		for (int i = 0; i < all.size(); i++) {
			if (i >= from && i < from + PAGE)
				page.add(passJson(all.get(i)));
			km += distance(all.get(i));
		}
		result.add("boardings", page);
		result.addProperty("next", from + PAGE < all.size() ? all.get(from + PAGE).get("id").getAsString() : "");
		result.addProperty("headerTitle", "我的航程");
		result.addProperty("headerSubtitle", "共" + all.size() + "张登机牌，累计飞行" + km + "公里");
		int pending = pending(owner).size();
		result.addProperty("notice", pending > 0 ? "您有" + pending + "张登机牌待添加，点击添加" : "");
		result.addProperty("footer", all.isEmpty() ? "" : "已显示全部登机牌");
		result.addProperty("detrUrl", all.isEmpty() ? "" : FlightDataServer.baseUrl + "boarding/map?auth=" + q.getOrDefault("auth", "")
				+ "&device=" + q.getOrDefault("device", ""));
		result.addProperty("detrSync", LocalTime.now().format(HM));
		String card = cards.get(owner);
		result.addProperty("bindCardNo", card == null ? "" : card.substring(0, 4) + "**********" + card.substring(14));
		result.addProperty("editInfo", "可编辑登机牌信息");
		result.add("share", share("我的航程：" + all.size() + "张登机牌，累计飞行" + km + "公里"));
		return result;
	}

	/**
	 * Adds the pass of a bar-coded boarding pass (IATA BCBP, mandatory items: M1, name, E, PNR, from,
	 * to, carrier, flight, day of year, compartment, seat, sequence).
	 */
	static JsonObject add(String owner, String code) {
		if (code.length() < 58 || code.charAt(0) != 'M')
			return result(0, "无法识别的登机牌条码");
		String seat = code.substring(48, 52).trim().replaceFirst("^0+", "");
		JsonObject pass = newPass(code.substring(2, 22).trim(), code.substring(23, 30).trim(), code.substring(39, 44).trim(),
				code.substring(36, 39).trim(), code.substring(30, 33), code.substring(33, 36), dayOfYear(Integer.parseInt(code.substring(44, 47))),
				code.charAt(47), seat);
		mine(owner).put(pass.get("id").getAsString(), pass);
		JsonObject result = result(1, "已添加" + pass.get("flightNo").getAsString() + "的登机牌");
		result.addProperty("id", pass.get("id").getAsString());
		return result;
	}

	private static JsonObject newPass(String passenger, String pnr, String flight, String carrier, String dep, String arr,
			LocalDate day, char compartment, String seat) {
		String number = flight.replaceFirst("^0+", "");
		JsonObject pass = new JsonObject();
		pass.addProperty("id", "B" + nextId++);
		pass.addProperty("flightNo", number.startsWith(carrier) ? number : carrier + number);
		pass.addProperty("airline", carrier);
		pass.addProperty("depCode", dep);
		pass.addProperty("arrCode", arr);
		pass.addProperty("date", day.toString());
		pass.addProperty("passenger", passenger);
		pass.addProperty("ticketNo", pnr);
		pass.addProperty("cabin", compartment == 'F' || compartment == 'A' ? "头等舱"
				: compartment == 'C' || compartment == 'J' ? "公务舱" : "经济舱");
		pass.addProperty("cabinLevel", String.valueOf(compartment));
		pass.addProperty("seat", seat);
		String[] f = flightRow(pass);
		pass.addProperty("gate", FlightStatusData.status(pass.get("flightNo").getAsString())[3]);
		pass.addProperty("boardingTime", f == null ? "" : LocalTime.parse(f[5]).minusMinutes(40).format(HM));
		// A seat printed on the pass means it was checked in at the counter.
		pass.addProperty("state", seat.isEmpty() ? "" : "1");
		if (!seat.isEmpty())
			taken(pass).add(seat);
		return pass;
	}

	/** The date of a day of the year: this year's, or next year's when that is more than 30 days past. */
	private static LocalDate dayOfYear(int day) {
		LocalDate date = LocalDate.now().withDayOfYear(Math.min(day, LocalDate.now().lengthOfYear()));
		return date.isBefore(LocalDate.now().minusDays(30)) ? date.plusYears(1).withDayOfYear(day) : date;
	}

	private static String[] flightRow(JsonObject pass) {
		LocalDate day = LocalDate.parse(pass.get("date").getAsString());
		for (String[] f : FlightDataServer.rows("flights.csv")) {
			if (f[3].equals(pass.get("flightNo").getAsString()) && f[0].equals(pass.get("depCode").getAsString())
					&& FlightDataServer.runsOn(f, day))
				return f;
		}
		return null;
	}

	private static String[] airlineRow(String code) {
		return FlightDataServer.row("checkin_airlines.csv", 0, code);
	}

	private static LocalDateTime departure(JsonObject pass) {
		String[] f = flightRow(pass);
		return LocalDate.parse(pass.get("date").getAsString()).atTime(f == null ? LocalTime.of(23, 59) : LocalTime.parse(f[5]));
	}

	/**
	 * The check-in state: "1" checked in, "12" seat reserved, "0" check-in open (departure within 48
	 * hours), "11" seat reservation (earlier, where the airline takes it), "" flown or nothing to do.
	 */
	static String status(JsonObject pass) {
		String state = pass.get("state").getAsString();
		LocalDateTime departure = departure(pass);
		if (LocalDateTime.now().isAfter(departure))
			return "";
		if (!state.isEmpty())
			return state;
		String[] airline = airlineRow(pass.get("airline").getAsString());
		if (Duration.between(LocalDateTime.now(), departure).toHours() < 48)
			return airline == null ? "" : "0";
		return airline != null && airline[2].equals("1") ? "11" : "";
	}

	private static Set<String> taken(JsonObject pass) {
		return taken.computeIfAbsent(pass.get("flightNo").getAsString() + " " + pass.get("date").getAsString(),
				k -> new TreeSet<String>());
	}

	/** The seats still free on the pass's flight (its aircraft's seat rows less those taken). */
	static List<String> freeSeats(JsonObject pass) {
		List<String> free = new ArrayList<String>();
		String[] f = flightRow(pass);
		for (String[] s : FlightDataServer.rows("boarding_seats.csv")) {
			if (f != null && s[0].equals(f[9])) {
				for (int row = Integer.parseInt(s[1]); row <= Integer.parseInt(s[2]); row++) {
					for (char letter : s[3].toCharArray()) {
						if (!taken(pass).contains(row + "" + letter))
							free.add(row + "" + letter);
					}
				}
			}
		}
		return free;
	}

	private static int distance(JsonObject pass) {
		String dep = pass.get("depCode").getAsString(), arr = pass.get("arrCode").getAsString();
		for (String[] r : FlightDataServer.rows("boarding_routes.csv")) {
			if ((r[0].equals(dep) && r[1].equals(arr)) || (r[0].equals(arr) && r[1].equals(dep)))
				return Integer.parseInt(r[2]);
		}
		return 0;
	}

	/** A pass as the list shows it: the stored fields, the flight's times and the computed state. */
	static JsonObject passJson(JsonObject pass) {
		JsonObject o = pass.deepCopy();
		String[] f = flightRow(pass);
		String status = status(pass);
		boolean expired = LocalDateTime.now().isAfter(departure(pass));
		String seat = pass.get("seat").getAsString();
		o.addProperty("depName", FlightDataServer.place("airport", pass.get("depCode").getAsString())[2]);
		o.addProperty("arrName", FlightDataServer.place("airport", pass.get("arrCode").getAsString())[2]);
		o.addProperty("airlineName", FlightDataServer.place("airline", pass.get("airline").getAsString())[2]);
		o.addProperty("depTime", f == null ? "" : f[5]);
		o.addProperty("arrTime", f == null ? "" : f[6]);
		o.addProperty("planeType", f == null ? "" : f[9]);
		int km = distance(pass);
		o.addProperty("mileage", km == 0 ? "--" : km + "公里");
		if (f != null) {
			long minutes = Duration.between(LocalTime.parse(f[5]), LocalTime.parse(f[6])).toMinutes();
			o.addProperty("duration", (minutes + 1440) % 1440 / 60 + "小时" + (minutes + 1440) % 60 + "分");
		}
		o.addProperty("seatInfo", seat.isEmpty() ? "未选座" : "座位 " + seat);
		o.addProperty("seatTip", f == null ? "" : "查看" + f[9] + "座位图");
		o.addProperty("statusTitle", expired ? "已起飞" : status.equals("1") ? "已值机" : status.equals("12") ? "已预订座位"
				: status.equals("0") ? "可以值机" : status.equals("11") ? "可以预订座位" : "待出行");
		o.addProperty("statusDesc", expired ? "行程已结束" : seat.isEmpty() ? "起飞前48小时开放在线值机" : "座位 " + seat);
		o.addProperty("expired", expired);
		o.addProperty("checkedIn", status.equals("1"));
		o.addProperty("refresh", f != null);
		return o;
	}

	private static JsonObject detail(JsonObject pass) {
		JsonObject result = result(1, "");
		JsonObject boarding = passJson(pass);
		String status = status(pass);
		String code = pass.get("airline").getAsString();
		String[] airline = FlightDataServer.place("airline", code);
		String[] rule = airlineRow(code);
		JsonArray tels = new JsonArray();
		tels.add(tel(airline[2], airline[3]));
		tels.add(tel(FlightDataServer.place("airport", pass.get("depCode").getAsString())[2],
				FlightDataServer.place("airport", pass.get("depCode").getAsString())[3]));
		JsonObject detr = new JsonObject();
		JsonObject statusData = new JsonObject();
		statusData.addProperty("status", status);
		detr.add("status", statusData);
		detr.addProperty("rule", rule == null ? "" : rule[4]);
		detr.add("tels", tels);
		detr.addProperty("title", boarding.get("statusTitle").getAsString());
		detr.addProperty("subtitle", boarding.get("statusDesc").getAsString());
		detr.addProperty("notice", status.equals("0") ? "在线值机已开放，可选择座位" : "");
		detr.addProperty("refundCalcUrl", boarding.get("expired").getAsBoolean() ? "" : "calculator");
		detr.addProperty("checkinKey", pass.get("id").getAsString());
		boarding.add("detr", detr);
		result.add("boarding", boarding);
		result.addProperty("extraInfo", "订座记录 " + pass.get("ticketNo").getAsString());
		result.addProperty("extraNote", "请于起飞前45分钟到达登机口");
		result.addProperty("editInfo", "可编辑登机牌信息");
		result.add("share", share(pass.get("flightNo").getAsString() + " " + boarding.get("depName").getAsString() + "-"
				+ boarding.get("arrName").getAsString() + " " + pass.get("date").getAsString()));
		JsonObject airlineJson = new JsonObject();
		airlineJson.addProperty("code", code);
		airlineJson.add("tels", tels);
		result.add("airline", airlineJson);
		JsonObject flight = new JsonObject();
		for (String key : new String[] { "flightNo", "date", "depCode", "arrCode" })
			flight.add(key, pass.get(key));
		flight.addProperty("company", airline[2]);
		flight.addProperty("rule", rule == null ? "" : rule[4]);
		if (!status.isEmpty()) {
			JsonObject params = new JsonObject();
			params.addProperty("status", status);
			params.addProperty("airlineCode", code);
			params.addProperty("pass", pass.get("id").getAsString());
			params.addProperty("flightNo", pass.get("flightNo").getAsString());
			params.addProperty("date", pass.get("date").getAsString());
			flight.add("checkinParams", params);
		}
		result.add("flight", flight);
		return result;
	}

	private static JsonObject tel(String name, String tel) {
		JsonObject o = new JsonObject();
		o.addProperty("name", name);
		o.addProperty("tel", tel);
		return o;
	}

	private static JsonObject share(String text) {
		JsonObject o = new JsonObject();
		o.addProperty("title", "我的登机牌");
		o.addProperty("msg", text);
		o.addProperty("url", FlightDataServer.baseUrl + "boarding/share");
		return o;
	}

	/** Saves what the edit form changes (date, seat, gate, boarding time, cabin) on the user's pass. */
	private static JsonObject save(JsonObject pass, Map<String, String> q) {
		if (q.containsKey("date"))
			q.put("date", FlightDataServer.date(q.get("date")).toString());
		for (String key : new String[] { "date", "seat", "gate", "boardingTime", "cabin" }) {
			if (q.containsKey(key))
				pass.addProperty(key, q.get(key));
		}
		JsonObject result = result(1, "登机牌已保存");
		result.add("boarding", passJson(pass));
		return result;
	}

	static JsonObject bindCard(String owner, String card) {
		if (owner.startsWith("device:"))
			return result(0, "请先登录");
		if (!card.matches("\\d{17}[\\dX]"))
			return result(0, "请输入正确的18位身份证号码");
		cards.put(owner, card);
		return result(1, "证件绑定成功，找到" + pending(owner).size() + "张登机牌");
	}

	/** The bound card's tickets (boarding_cards.csv) whose passes the owner does not have yet. */
	private static List<String[]> pending(String owner) {
		List<String[]> found = new ArrayList<String[]>();
		for (String[] t : FlightDataServer.rows("boarding_cards.csv")) {
			boolean had = false;
			for (JsonObject pass : mine(owner).values())
				had |= pass.get("ticketNo").getAsString().equals(t[2]);
			if (t[0].equals(cards.get(owner)) && !had)
				found.add(t);
		}
		return found;
	}

	private static JsonObject addPending(String owner) {
		List<String[]> found = pending(owner);
		for (String[] t : found) {
			JsonObject pass = newPass(t[1], t[2], t[3].substring(2), t[3].substring(0, 2), t[4], t[5],
					LocalDate.now().plusDays(Integer.parseInt(t[6])), t[7].charAt(0), "");
			mine(owner).put(pass.get("id").getAsString(), pass);
		}
		return found.isEmpty() ? result(0, "没有待添加的登机牌") : result(1, "已添加" + found.size() + "张登机牌");
	}

	static JsonObject airlineJson(String code) {
		String[] a = airlineRow(code);
		if (a == null)
			throw new IllegalArgumentException("该航空公司不支持在线值机：" + code);
		JsonObject o = new JsonObject();
		o.addProperty("code", code);
		o.addProperty("name", FlightDataServer.place("airline", code)[2]);
		o.addProperty("status", a[1]);
		if (!a[3].isEmpty())
			o.addProperty("agreement", a[3]);
		o.addProperty("alert", a[1].equals("3") ? "将打开" + FlightDataServer.place("airline", code)[2] + "的网上值机页面" : "");
		o.addProperty("url", FlightDataServer.baseUrl + "checkin/web");
		return o;
	}

	/** The pass's check-in configuration: its airline, and the fields of the passenger check (get_flights). */
	private static JsonObject checkinConfig(JsonObject pass) {
		JsonObject result = result(1, "");
		result.add("airline", airlineJson(pass.get("airline").getAsString()));
		JsonArray fields = new JsonArray();
		fields.add(field("string", "pass", "", pass.get("id").getAsString()));
		fields.add(field("input", "name", "乘机人姓名", ""));
		fields.add(field("input_image", "passcode", "验证码", ""));
		JsonObject steps = new JsonObject();
		steps.add("get_flights", fields);
		result.add("steps", steps);
		return result;
	}

	private static JsonObject field(String type, String name, String label, String value) {
		JsonObject o = new JsonObject();
		o.addProperty("type", type);
		o.addProperty("name", name);
		o.addProperty("label", label);
		o.addProperty("value", value);
		return o;
	}

	/** A new four-digit pass code for the session, as a picture. */
	static byte[] passcode(String session) throws IOException {
		String code = String.format("%04d", new Random().nextInt(10000));
		synchronized (BoardingData.class) {
			sessions.put(session, new String[] { code, null });
		}
		BufferedImage image = new BufferedImage(80, 30, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 80, 30);
		g.setColor(Color.BLUE);
		g.drawString(code, 20, 20);
		g.dispose();
		return FlightDataServer.png(image);
	}

	/** A step of a check-in in its session: get_flights checks the passenger, then checkin/reserve/cancel. */
	private static JsonObject step(String step, String sessionId, JsonObject in) {
		String[] session = sessions.get(sessionId);
		JsonObject pass = anyPass(value(in, "pass"));
		if (step.equals("get_flights")) {
			if (session == null || !session[0].equals(value(in, "passcode")))
				return result(0, "验证码错误");
			if (!value(in, "name").replaceAll("\\s", "").equalsIgnoreCase(pass.get("passenger").getAsString().replaceAll("\\s", "")))
				return result(0, "乘机人姓名与登机牌不符");
			session[1] = pass.get("id").getAsString();
			JsonObject flight = new JsonObject();
			flight.addProperty("id", pass.get("id").getAsString());
			for (String key : new String[] { "flightNo", "date", "passenger" })
				flight.add(key, pass.get(key));
			flight.add("dep", pass.get("depCode"));
			flight.add("arr", pass.get("arrCode"));
			JsonArray seats = new JsonArray();
			for (String seat : freeSeats(pass))
				seats.add(seat);
			flight.add("seats", seats);
			JsonArray flights = new JsonArray();
			flights.add(flight);
			JsonObject result = result(1, "");
			result.add("flightArray", flights);
			return result;
		}
		String status = status(pass);
		if (step.equals("cancel")) {
			if (!status.equals("1") && !status.equals("12"))
				return result(0, "该登机牌没有值机");
			taken(pass).remove(pass.get("seat").getAsString());
			pass.addProperty("seat", "");
			pass.addProperty("state", "");
			return result(1, "已取消");
		}
		if (session == null || !pass.get("id").getAsString().equals(session[1]))
			return result(0, "请先验证乘机人信息");
		String seat = value(in, "seat");
		if (!(step.equals("checkin") ? status.equals("0") : step.equals("reserve") && status.equals("11")))
			return result(0, step.equals("checkin") ? "该登机牌现在不能值机" : "该登机牌现在不能预订座位");
		if (!freeSeats(pass).contains(seat))
			return result(0, "座位" + seat + "已被占用，请重新选择");
		taken(pass).add(seat);
		pass.addProperty("seat", seat);
		pass.addProperty("state", step.equals("checkin") ? "1" : "12");
		sessions.remove(sessionId);
		JsonObject result = result(1, (step.equals("checkin") ? "值机成功，座位" : "座位预订成功，座位") + seat);
		result.addProperty("seat", seat);
		return result;
	}

	private static String webCheckin(Map<String, String> q) {
		JsonObject pass = anyPass(q.getOrDefault("pass", ""));
		return "<html><body><h3>" + FlightDataServer.place("airline", pass.get("airline").getAsString())[2] + " 网上值机</h3><p>"
				+ pass.get("flightNo").getAsString() + " " + pass.get("date").getAsString() + " " + pass.get("passenger").getAsString()
				+ "</p><p>" + ("cancel_entry".equals(q.get("action")) ? "取消值机" : "办理值机") + "</p></body></html>";
	}

	/** The refund fee of the pass's fare by how long before departure the ticket is refunded. */
	private static String calculator(String id) {
		JsonObject pass = anyPass(id);
		String[] f = flightRow(pass);
		int fare = f == null ? 0 : FlightDataServer.price(f, LocalDate.parse(pass.get("date").getAsString()));
		StringBuilder html = new StringBuilder("<html><body><h3>退票费计算器</h3><p>" + pass.get("flightNo").getAsString() + " 票价 " + fare + "元</p>");
		int[][] rates = { { 48, 10 }, { 4, 20 }, { 0, 30 } };
		for (int[] r : rates)
			html.append("<p>起飞前").append(r[0]).append("小时以上退票：").append(fare * r[1] / 100).append("元</p>");
		return html.append("</body></html>").toString();
	}

	/** The owner's flights as a picture: one line a flight, then the total distance. */
	private static byte[] map(String owner) throws IOException {
		List<JsonObject> all = new ArrayList<JsonObject>(mine(owner).values());
		BufferedImage image = new BufferedImage(320, 40 + 20 * all.size(), BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(new Color(0x1E88E5));
		g.fillRect(0, 0, image.getWidth(), image.getHeight());
		g.setColor(Color.WHITE);
		int km = 0;
		for (int i = 0; i < all.size(); i++) {
			JsonObject p = all.get(i);
			km += distance(p);
			g.drawString(p.get("depCode").getAsString() + " - " + p.get("arrCode").getAsString() + "  " + p.get("flightNo").getAsString()
					+ "  " + p.get("date").getAsString() + "  " + distance(p) + " km", 10, 20 + 20 * i);
		}
		g.drawString("Total " + km + " km", 10, 30 + 20 * all.size());
		g.dispose();
		return FlightDataServer.png(image);
	}

	private static String value(JsonObject in, String name) {
		JsonElement e = in.get(name);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}
}
