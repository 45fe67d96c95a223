package com.talvonia.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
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

/**
 * The flight-status part of {@link FlightDataServer} (paths under /status/). A flight's live state is
 * computed from its schedule (flights.csv), its recent delays (flight_status.csv: the run of a day is
 * late by entry day-of-year mod count) and the current time; airports' cities and time zones come
 * from airport_status.csv. Followed flights are kept per subscriber (the first field of the
 * subscribe param) while the server runs.
 * <ul>
 * <li>GET /status/search?no=&amp;dep=&amp;arr=&amp;date=&amp;device=: by number (and route) or by route; mod "detail" for one flight.</li>
 * <li>GET /status/subscribe?param= and /status/unsubscribe?param=&amp;no=&amp;date=: follow / stop following;
 * param is "subscriber,channel,dep,arr,date,no".</li>
 * <li>GET /status/messages?device=: the messages of the subscriber's followed flights whose moment has come.</li>
 * <li>GET /status/zdrate?no=&amp;date=&amp;dep=&amp;arr=: punctuality analysis from the delays.</li>
 * <li>GET /status/planetype?no=&amp;date=&amp;plane=&amp;dep=&amp;arr=: the aircraft type and its cabins (name; img, its map, is empty: no map images are kept).</li>
 * <li>GET /status/replace?no=&amp;date=&amp;dep=&amp;arr=: the other flights of the route that day.</li>
 * <li>GET /status/airport?code=&amp;date=&amp;kind=dep|arr: an airport's departures or arrivals that day, by time, with counts.</li>
 * <li>GET /status/smssafe?no=&amp;date=&amp;dep=&amp;arr=&amp;user=: the user's SMS safety contacts (sms_contacts.csv) and the flight's state to text them.</li>
 * <li>GET /status/rules: the refresh-delay rules (refresh_rules.xml, as XML).</li>
 * </ul>
 */
class FlightStatusData {

	private static final DateTimeFormatter HM = DateTimeFormatter.ofPattern("HH:mm");
	private static final DateTimeFormatter DAY_HM = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

	/** Followed flights per subscriber: key "no,date,dep,arr" to the subscribe param. */
	static final Map<String, Map<String, String>> followed = new HashMap<String, Map<String, String>>();

	static String handle(String path, Map<String, String> q) {
		String no = q.getOrDefault("no", "").toUpperCase();
		String dep = q.getOrDefault("dep", "").toUpperCase();
		String arr = q.getOrDefault("arr", "").toUpperCase();
		LocalDate day = FlightDataServer.date(q.get("date"));
		if (path.equals("/status/search")) {
			return search(no, dep, arr, day, q.getOrDefault("device", "")).toString();
		} else if (path.equals("/status/subscribe")) {
			return subscribe(q.getOrDefault("param", ""), true).toString();
		} else if (path.equals("/status/unsubscribe")) {
			return subscribe(q.getOrDefault("param", ""), false).toString();
		} else if (path.equals("/status/messages")) {
			return messages(q.getOrDefault("device", "")).toString();
		} else if (path.equals("/status/zdrate")) {
			return zdrate(find(no, dep, arr, day), day).toString();
		} else if (path.equals("/status/planetype")) {
			return planeType(find(no, dep, arr, day), q.getOrDefault("plane", "")).toString();
		} else if (path.equals("/status/replace")) {
			return replace(find(no, dep, arr, day), day).toString();
		} else if (path.equals("/status/airport")) {
			return airport(q.getOrDefault("code", "").toUpperCase(), day, !"arr".equals(q.get("kind")), q.getOrDefault("device", "")).toString();
		} else if (path.equals("/status/smssafe")) {
			return smsSafe(no, dep, arr, day, q.getOrDefault("user", "")).toString();
		} else if (path.equals("/status/rules")) {
			try {
				return new String(Files.readAllBytes(FlightDataServer.dataFile("refresh_rules.xml").toPath()), StandardCharsets.UTF_8);
			} catch (IOException e) {
				throw new IllegalStateException("cannot read refresh_rules.xml", e);
			}
		}
		throw new IllegalArgumentException("no such endpoint: " + path);
	}

	/** The user's SMS safety contacts (sms_contacts.csv) and the flight's state as the text to send them; code 0 for an unknown flight. */
	static JsonObject smsSafe(String no, String dep, String arr, LocalDate day, String user) {
		String[] f;
		try {
			f = find(no, dep, arr, day);
		} catch (IllegalArgumentException e) {
			return reply(false, "没有找到航班" + no + "（" + day + "）");
		}
		JsonObject o = reply(true, "");
		JsonArray tels = new JsonArray();
		for (String[] c : FlightDataServer.rows("sms_contacts.csv")) {
			if (c[0].equals(user)) {
				JsonObject tel = new JsonObject();
				tel.addProperty("name", c[1]);
				tel.addProperty("tel", c[2]);
				tels.add(tel);
			}
		}
		o.add("tels", tels);
		o.addProperty("content", "【平安短信】我乘坐的" + flightJson(f, day, "").get("sms").getAsString());
		return o;
	}

	/** Flights matching the number and/or route that run on the day; code 0 when none. */
	static JsonObject search(String no, String dep, String arr, LocalDate day, String device) {
		JsonArray list = new JsonArray();
		for (String[] f : FlightDataServer.rows("flights.csv")) {
			boolean match = no.isEmpty() ? f[0].equals(dep) && f[1].equals(arr)
					: f[3].equals(no) && (dep.isEmpty() || f[0].equals(dep)) && (arr.isEmpty() || f[1].equals(arr));
			if (match && FlightDataServer.runsOn(f, day)) {
				list.add(flightJson(f, day, device));
			}
		}
		JsonObject result = reply(list.size() > 0, "没有找到符合条件的航班");
		result.addProperty("mod", list.size() == 1 && !no.isEmpty() ? "detail" : "list");
		result.add("flights", list);
		return result;
	}

	/** The airport's departures (or arrivals) that day by planned time, with how many are delayed and cancelled. */
	static JsonObject airport(String code, LocalDate day, boolean departing, String device) {
		List<String[]> rows = new ArrayList<String[]>();
		for (String[] f : FlightDataServer.rows("flights.csv")) {
			if ((departing ? f[0] : f[1]).equals(code) && FlightDataServer.runsOn(f, day)) {
				rows.add(f);
			}
		}
		final int time = departing ? 5 : 6;
		rows.sort((a, b) -> a[time].compareTo(b[time]));
		JsonArray list = new JsonArray();
		int delayed = 0, cancelled = 0;
		for (String[] f : rows) {
			State st = state(f, day);
			delayed += st.delay >= 15 ? 1 : 0;
			cancelled += st.delay < 0 ? 1 : 0;
			list.add(flightJson(f, day, device));
		}
		JsonObject o = reply(true, "");
		o.addProperty("mod", "list");
		o.addProperty("airportName", FlightDataServer.place("airport", code)[2]);
		o.addProperty("summary", (departing ? "出港" : "进港") + rows.size() + "班，延误" + delayed + "班，取消" + cancelled + "班");
		o.add("flights", list);
		return o;
	}

	/** param: subscriber,channel,dep,arr,date,no. Following a flight that has landed is refused. */
	static synchronized JsonObject subscribe(String param, boolean on) {
		String[] p = param.split(",");
		if (p.length < 6) {
			throw new IllegalArgumentException("bad subscribe param: " + param);
		}
		LocalDate day = FlightDataServer.date(p[4]);
		String[] f = find(p[5], p[2], p[3], day);
		String key = f[3] + "," + day + "," + f[0] + "," + f[1];
		Map<String, String> mine = followed.get(p[0]);
		if (mine == null) {
			mine = new LinkedHashMap<String, String>();
			followed.put(p[0], mine);
		}
		if (on) {
			String state = state(f, day).state;
			if (state.equals("到达") || state.equals("取消")) {
				return reply(false, "航班已" + state + "，无法关注");
			}
			mine.put(key, param);
			return reply(true, "关注成功");
		}
		mine.remove(key);
		return reply(true, "已取消关注");
	}

	/** For each followed flight, the events (delay, boarding, departure, arrival) whose time has passed. */
	static synchronized JsonObject messages(String device) {
		JsonArray list = new JsonArray();
		Map<String, String> mine = followed.get(device);
		LocalDateTime now = LocalDateTime.now();
		for (String key : mine == null ? new ArrayList<String>() : new ArrayList<String>(mine.keySet())) {
			String[] k = key.split(",");
			LocalDate day = LocalDate.parse(k[1]);
			String[] f = find(k[0], k[2], k[3], day);
			String[] s = status(f[3]);
			State st = state(f, day);
			String head = f[3] + " " + city(f[0]) + "-" + city(f[1]) + " ";
			if (st.delay < 0) {
				message(list, f, day, "cancel", st.planDep.minusHours(3), head + "航班已取消，请联系航空公司改签或退票。", now);
				continue;
			}
			if (st.delay >= 15) {
				message(list, f, day, "delay", st.planDep.minusHours(2), head + "航班延误，预计" + st.expDep.format(HM) + "起飞。", now);
			}
			message(list, f, day, "board", st.expDep.minusMinutes(40), head + "请到" + s[1] + "航站楼" + s[3] + "登机口登机。", now);
			message(list, f, day, "dep", st.expDep, head + "已于" + st.expDep.format(HM) + "起飞，预计" + st.expArr.format(HM) + "到达。", now);
			message(list, f, day, "arr", st.expArr, head + "已于" + localArr(f, st.expArr).format(HM) + "到达，行李转盘" + s[4] + "。", now);
		}
		JsonObject result = reply(true, "");
		result.add("messages", list);
		return result;
	}

	private static void message(JsonArray list, String[] f, LocalDate day, String kind, LocalDateTime at, String text,
			LocalDateTime now) {
		if (!at.isAfter(now)) {
			JsonObject o = new JsonObject();
			o.addProperty("id", f[3] + "-" + day + "-" + f[0] + f[1] + "-" + kind);
			o.addProperty("flightNum", f[3]);
			o.addProperty("flightDate", day.toString());
			o.addProperty("dep", f[0]);
			o.addProperty("arr", f[1]);
			o.addProperty("time", at.format(DAY_HM));
			o.addProperty("content", text);
			o.addProperty("finished", kind.equals("arr") || kind.equals("cancel"));
			list.add(o);
		}
	}

	/** Punctuality analysis: progress of the flight, the aircraft's previous leg, both airports, and the delay history. */
	static JsonObject zdrate(String[] f, LocalDate day) {
		State st = state(f, day);
		LocalDateTime now = LocalDateTime.now();
		long minutes = Duration.between(st.planDep, st.planArr).toMinutes();
		JsonObject o = reply(true, "");
		o.addProperty("flyno", f[3]);
		o.addProperty("date", day.toString());
		o.addProperty("dep", f[0]);
		o.addProperty("arr", f[1]);
		o.addProperty("realno", "");
		o.addProperty("voyage", "计划 " + f[5] + "-" + f[6] + " 历时" + (minutes / 60) + "小时" + (minutes % 60) + "分钟");
		o.addProperty("back", "");
		o.addProperty("stop", "");
		o.addProperty("rcolor", "#3d9be9");
		if (st.delay < 0) {
			o.addProperty("spending", "航班已取消");
			o.addProperty("surplus", "");
			o.addProperty("curpos", "0");
		} else if (now.isBefore(st.expDep)) {
			o.addProperty("spending", "距起飞" + Duration.between(now, st.expDep).toMinutes() + "分钟");
			o.addProperty("surplus", "全程" + minutes + "分钟");
			o.addProperty("curpos", "0");
		} else if (now.isBefore(st.expArr)) {
			long flown = Duration.between(st.expDep, now).toMinutes();
			o.addProperty("spending", "已飞行" + flown + "分钟");
			o.addProperty("surplus", "剩余" + (minutes - flown) + "分钟");
			o.addProperty("curpos", String.valueOf(flown * 100 / Math.max(1, minutes)));
		} else {
			o.addProperty("spending", "已到达");
			o.addProperty("surplus", "");
			o.addProperty("curpos", "100");
		}
		o.add("previous", previous(f, day));
		JsonArray airports = new JsonArray();
		airports.add(airport(f[0], day, true));
		airports.add(airport(f[1], day, false));
		o.add("airports", airports);
		int[] d = delays(f[3]);
		int onTime = 0, late = 0, veryLate = 0, cancelled = 0;
		for (int m : d) {
			if (m < 0) {
				cancelled++;
			} else if (m < 15) {
				onTime++;
			} else if (m <= 60) {
				late++;
			} else {
				veryLate++;
			}
		}
		JsonObject history = new JsonObject();
		history.addProperty("title", "近" + d.length + "次准点率" + (onTime * 100 / d.length) + "%");
		JsonArray bars = new JsonArray();
		bar(bars, "准点", onTime, d.length, "#5cb85c");
		bar(bars, "延误15-60分钟", late, d.length, "#f0ad4e");
		bar(bars, "延误60分钟以上", veryLate, d.length, "#d9534f");
		bar(bars, "取消", cancelled, d.length, "#999999");
		history.add("delayDatas", bars);
		o.add("historyDelayDatas", history);
		return o;
	}

	private static void bar(JsonArray bars, String key, int count, int total, String color) {
		JsonObject o = new JsonObject();
		o.addProperty("key", key);
		o.addProperty("value", count + "次");
		o.addProperty("number", String.valueOf((float) count / total));
		o.addProperty("color", color);
		bars.add(o);
	}

	/** The same airline's and aircraft's flight that lands at this flight's departure airport before it leaves. */
	private static JsonObject previous(String[] f, LocalDate day) {
		String[] best = null;
		for (String[] g : FlightDataServer.rows("flights.csv")) {
			if (g[1].equals(f[0]) && g[2].equals(f[2]) && g[9].equals(f[9]) && FlightDataServer.runsOn(g, day)
					&& g[6].compareTo(g[5]) > 0 && g[6].compareTo(f[5]) < 0 && (best == null || g[6].compareTo(best[6]) > 0)) {
				best = g;
			}
		}
		JsonObject o = new JsonObject();
		if (best == null) {
			o.addProperty("text", "当日没有前序航班，飞机在" + city(f[0]) + "过夜");
			return o;
		}
		State st = state(best, day);
		o.addProperty("text", "");
		o.addProperty("no", best[3]);
		o.addProperty("city", city(best[0]) + "-" + city(best[1]));
		o.addProperty("state", st.state);
		o.addProperty("splan", best[5]);
		o.addProperty("eplan", best[6]);
		o.addProperty("stime", st.delay < 0 ? "--:--" : st.expDep.format(HM));
		o.addProperty("etime", st.delay < 0 ? "--:--" : localArr(best, st.expArr).format(HM));
		o.addProperty("planMark", "计划");
		o.addProperty("stimeMark", st.dep ? "实际" : "预计");
		o.addProperty("late", st.delay >= 15 ? "晚" + st.delay + "分钟" : st.delay < 0 ? "取消" : "");
		o.addProperty("color", st.delay >= 15 || st.delay < 0 ? "#d9534f" : "#5cb85c");
		return o;
	}

	/** An airport's day: its flights that day, their mean recent delay, and its last departure or arrival. */
	private static JsonObject airport(String code, LocalDate day, boolean departing) {
		int count = 0, sum = 0, runs = 0;
		String[] last = null;
		for (String[] g : FlightDataServer.rows("flights.csv")) {
			if ((departing ? g[0] : g[1]).equals(code) && FlightDataServer.runsOn(g, day)) {
				count++;
				for (int m : delays(g[3])) {
					if (m >= 0) {
						sum += m;
						runs++;
					}
				}
				int i = departing ? 5 : 6;
				if (last == null || g[i].compareTo(last[i]) > 0) {
					last = g;
				}
			}
		}
		JsonObject o = new JsonObject();
		o.addProperty("airportName", FlightDataServer.place("airport", code)[2]);
		o.addProperty("airportCode", code);
		o.addProperty("state", "");
		o.addProperty("color", "#3d9be9");
		o.addProperty("flag", "0");
		o.addProperty("url", "");
		o.addProperty("lastFlightTitle", departing ? "最后起飞航班" : "最后降落航班");
		o.addProperty("lastFlightTime", last == null ? "" : last[departing ? 5 : 6]);
		o.addProperty("lastFlightNum", last == null ? "" : last[3]);
		JsonArray data = new JsonArray();
		JsonObject kv = new JsonObject();
		kv.addProperty("key", departing ? "当日出港航班" : "当日进港航班");
		kv.addProperty("value", count + "班");
		data.add(kv);
		kv = new JsonObject();
		kv.addProperty("key", "近期平均延误");
		kv.addProperty("value", (runs == 0 ? 0 : sum / runs) + "分钟");
		data.add(kv);
		o.add("airportDatas", data);
		return o;
	}

	static JsonObject planeType(String[] f, String plane) {
		String type = plane.isEmpty() ? f[9] : plane;
		JsonObject o = reply(true, "");
		o.addProperty("flightNum", f[3]);
		o.addProperty("planeType", type);
		o.addProperty("planeName", planeName(type));
		o.addProperty("cabins", f[8]);
		boolean wide = type.startsWith("A3") && !type.equals("A320") && !type.equals("A321") || type.startsWith("B7") && !type.equals("B738");
		o.addProperty("name", planeName(type) + "（" + (wide ? "宽体" : "窄体") + "，舱位 " + f[8] + "）");
		o.addProperty("img", "");
		return o;
	}

	/** The route's other flights that day (any airline), each with its live state. */
	static JsonObject replace(String[] f, LocalDate day) {
		JsonArray list = new JsonArray();
		for (String[] g : FlightDataServer.rows("flights.csv")) {
			if (g[0].equals(f[0]) && g[1].equals(f[1]) && !g[3].equals(f[3]) && FlightDataServer.runsOn(g, day)) {
				list.add(flightJson(g, day, ""));
			}
		}
		JsonObject o = reply(list.size() > 0, "该航线当天没有其他航班");
		o.add("flights", list);
		return o;
	}

	/** A flight's state at this moment. */
	static class State {
		String state;
		int delay;
		boolean dep;
		boolean arrived;
		LocalDateTime planDep, planArr, expDep, expArr;
	}

	static State state(String[] f, LocalDate day) {
		State st = new State();
		st.delay = delays(f[3]).length == 0 ? 0 : delays(f[3])[(day.getDayOfYear()) % delays(f[3]).length];
		st.planDep = day.atTime(LocalTime.parse(f[5]));
		st.planArr = day.atTime(LocalTime.parse(f[6]));
		if (!st.planArr.isAfter(st.planDep)) {
			st.planArr = st.planArr.plusDays(1);
		}
		st.planArr = st.planArr.minusHours(offset(f[1]) - offset(f[0]));
		int late = Math.max(0, st.delay);
		st.expDep = st.planDep.plusMinutes(late);
		st.expArr = st.planArr.plusMinutes(late);
		LocalDateTime now = LocalDateTime.now();
		st.dep = st.delay >= 0 && !now.isBefore(st.expDep);
		st.arrived = st.delay >= 0 && !now.isBefore(st.expArr);
		st.state = st.delay < 0 ? "取消" : st.arrived ? "到达" : st.dep ? "起飞" : st.delay >= 15 ? "延误" : "计划";
		return st;
	}

	/** The flight object of the app's FlightInfo (keys are its member names). */
	static JsonObject flightJson(String[] f, LocalDate day, String device) {
		State st = state(f, day);
		String[] s = status(f[3]);
		String[] airline = FlightDataServer.place("airline", f[2]);
		String date = day.toString();
		String depHm = st.expDep.format(HM), arrHm = localArr(f, st.expArr).format(HM);
		JsonObject o = new JsonObject();
		o.addProperty("flightNum", f[3]);
		o.addProperty("flightDate", date);
		o.addProperty("myDate", date);
		o.addProperty("flymode_code", f[9]);
		o.addProperty("flymode_name", planeName(f[9]));
		o.addProperty("flymode_flag", true);
		o.add("depAirport", airportJson(f[0]));
		o.add("arrAirport", airportJson(f[1]));
		o.addProperty("airlineName", airline[2]);
		o.addProperty("airlinePhone", airline[3]);
		o.addProperty("airlineInfo", airline[4]);
		o.addProperty("four", airline[2]);
		o.addProperty("flightState", st.state);
		String sub = st.delay < 0 ? "航班取消" : st.delay >= 15 ? "晚点" + st.delay + "分钟" : "正常";
		o.addProperty("sts", sub);
		o.addProperty("ss", sub);
		o.addProperty("t", st.arrived ? "实际到达 " + arrHm : st.dep ? "实际起飞 " + depHm : st.delay < 0 ? "" : "预计起飞 " + depHm);
		o.addProperty("etd", localArr(f, st.planArr).toLocalDate().isAfter(day) ? "+1天" : "");
		o.addProperty("depplan", f[5]);
		o.addProperty("arrplan", f[6]);
		o.addProperty("depTimePlan", f[5]);
		o.addProperty("arrTimePlan", f[6]);
		o.addProperty("depTimeExpected", st.delay < 0 ? "" : depHm);
		o.addProperty("arrTimeExpected", st.delay < 0 ? "" : arrHm);
		o.addProperty("depTimeActual", st.dep ? depHm : "");
		o.addProperty("arrTimeActual", st.arrived ? arrHm : "");
		o.addProperty("stz", zone(f[0]));
		o.addProperty("etz", zone(f[1]));
		o.addProperty("hasBeginTimeZone", !zone(f[0]).isEmpty());
		o.addProperty("hasEndTimeZone", !zone(f[1]).isEmpty());
		o.addProperty("shz", s[1]);
		o.addProperty("shzcode", s[1]);
		o.addProperty("ehz", s[2]);
		o.addProperty("ehzcode", s[2]);
		o.addProperty("board", st.delay < 0 ? "" : s[3]);
		o.addProperty("sflag", !FlightDataServer.place("airport", f[0])[4].isEmpty());
		o.addProperty("eflag", !FlightDataServer.place("airport", f[1])[4].isEmpty());
		o.addProperty("garbage", st.delay < 0 ? "" : s[4]);
		o.addProperty("bak", st.delay < 0 ? "航班已取消，请联系" + airline[2] + " " + airline[3] : "");
		int[] d = delays(f[3]);
		int onTime = 0;
		for (int m : d) {
			onTime += m >= 0 && m < 15 ? 1 : 0;
		}
		o.addProperty("zdrate", "准点率" + (d.length == 0 ? 0 : onTime * 100 / d.length) + "%");
		o.addProperty("zdisclick", true);
		o.addProperty("cf", f[2]);
		o.addProperty("part", "1");
		o.addProperty("subscribeParam", f[0] + "," + f[1] + "," + date + "," + f[3]);
		o.addProperty("canBeSubscribed", !st.arrived && st.delay >= 0);
		o.addProperty("showSubscribedImg", isFollowed(device, f[3] + "," + date + "," + f[0] + "," + f[1]));
		String text = f[3] + " " + city(f[0]) + "-" + city(f[1]) + " " + date + " 计划" + f[5] + "起飞，"
				+ (st.delay < 0 ? "已取消" : st.arrived ? arrHm + "已到达" : st.dep ? depHm + "已起飞，预计" + arrHm + "到达"
						: "预计" + depHm + "起飞") + "。";
		o.addProperty("sharetext", text);
		o.addProperty("sms", text);
		o.addProperty("weixinTitle", f[3] + " " + st.state);
		o.addProperty("weixinMsg", text);
		o.addProperty("weixinUrl", FlightDataServer.baseUrl + "status/search?no=" + f[3] + "&dep=" + f[0] + "&arr=" + f[1] + "&date=" + date);
		o.addProperty("mailSubject", f[3] + " " + date + " 航班动态");
		o.addProperty("mailContent", text);
		o.addProperty("comname", airline[2]);
		o.addProperty("comtel", airline[3]);
		o.addProperty("cabinimg", planeName(f[9]) + "座位图");
		boolean others = false;
		for (String[] g : FlightDataServer.rows("flights.csv")) {
			others |= g[0].equals(f[0]) && g[1].equals(f[1]) && !g[3].equals(f[3]) && FlightDataServer.runsOn(g, day);
		}
		o.addProperty("alt", others);
		JsonArray states = new JsonArray();
		JsonObject n = new JsonObject();
		n.addProperty("title", f[3] + " " + st.state + " " + sub);
		n.addProperty("text", text);
		n.addProperty("flag", "0");
		n.addProperty("type", "0");
		JsonObject ok = new JsonObject();
		ok.addProperty("name", "知道了");
		ok.addProperty("url", "");
		JsonArray btns = new JsonArray();
		btns.add(ok);
		n.add("btns", btns);
		states.add(n);
		o.add("newstates", states);
		return o;
	}

	private static boolean isFollowed(String device, String key) {
		synchronized (FlightStatusData.class) {
			Map<String, String> mine = followed.get(device);
			return mine != null && mine.containsKey(key);
		}
	}

	private static JsonObject airportJson(String code) {
		JsonObject o = new JsonObject();
		o.addProperty("airportCode", code);
		o.addProperty("airportName", FlightDataServer.place("airport", code)[2]);
		o.addProperty("cityCode", code);
		o.addProperty("cityName", city(code));
		o.addProperty("phone", FlightDataServer.place("airport", code)[3]);
		o.addProperty("info", FlightDataServer.place("airport", code)[4]);
		return o;
	}

	/** Arrival time in the arrival airport's local time (the state is kept in the departure airport's). */
	private static LocalDateTime localArr(String[] f, LocalDateTime arr) {
		return arr.plusHours(offset(f[1]) - offset(f[0]));
	}

	/** The flight's row in flights.csv that runs on the day (by number, and route when given). */
	static String[] find(String no, String dep, String arr, LocalDate day) {
		for (String[] f : FlightDataServer.rows("flights.csv")) {
			if (f[3].equalsIgnoreCase(no) && (dep.isEmpty() || f[0].equals(dep)) && (arr.isEmpty() || f[1].equals(arr))
					&& FlightDataServer.runsOn(f, day)) {
				return f;
			}
		}
		throw new IllegalArgumentException("no flight " + no + " " + dep + "-" + arr + " on " + day);
	}

	static String[] status(String no) {
		String[] s = FlightDataServer.row("flight_status.csv", 0, no);
		return s != null ? s : new String[] { no, "", "", "", "", "" };
	}

	private static int[] delays(String no) {
		String list = status(no)[5];
		if (list.isEmpty()) {
			return new int[0];
		}
		String[] parts = list.split("/");
		int[] d = new int[parts.length];
		for (int i = 0; i < parts.length; i++) {
			d[i] = Integer.parseInt(parts[i].trim());
		}
		return d;
	}

	private static String[] airportStatus(String code) {
		String[] a = FlightDataServer.row("airport_status.csv", 0, code);
		return a != null ? a : new String[] { code, code, "8" };
	}

	static String city(String code) {
		return airportStatus(code)[1];
	}

	private static int offset(String code) {
		return Integer.parseInt(airportStatus(code)[2]);
	}

	/** "UTC+9" for an airport outside UTC+8, else empty. */
	private static String zone(String code) {
		return offset(code) == 8 ? "" : "UTC" + (offset(code) >= 0 ? "+" : "") + offset(code);
	}

	private static String planeName(String type) {
		return type.startsWith("A") ? "空客" + type.substring(1) : type.startsWith("B") ? "波音" + type.substring(1) : type;
	}

	private static JsonObject reply(boolean ok, String failure) {
		return FlightDataServer.result(ok ? 1 : 0, ok ? "" : failure);
	}
}
