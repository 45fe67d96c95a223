package com.talvonia.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The SMS-trip part of {@link FlightDataServer} (paths under /sms/, the actions of the app's raw
 * hb_config). Trips are read from the SMS texts a user sends and kept per user (the account of the session
 * in the Authorization header, see AccountData.account; or the device id sid without one) while the server runs; a signed-in user
 * takes over the trips of the device. A flight SMS names a flight number of flights.csv and a
 * date (yyyy-MM-dd, or M月D日 of the coming year); its route, times and airline come from the data files, its passengers
 * from "乘机人：" (names split by 、 or ,). A hotel SMS names "…酒店", "M月D日入住", "M月D日离店" and a phone.
 * Answers carry code "0", or another code and a message.
 * <ul>
 * <li>POST /sms/upload (sid, uid, content: JSON array of {address, body, date}): adds the trips found, answers all the user's trips (strokes).</li>
 * <li>GET /sms/travel?sid=&amp;uid=&amp;id=: that trip (strokes).</li>
 * <li>GET /sms/dynamic?no=&amp;date=: the flight's live state (detail), from FlightStatusData.</li>
 * <li>GET /sms/checkin?no=&amp;date=&amp;pn=: each passenger's check-in state: open from 24 h to 45 min before the (expected)
 * departure; an open one carries the key of a boarding pass made for it (BoardingData), with which the app's check-in goes on.</li>
 * <li>GET /sms/delete?sid=&amp;uid=&amp;id=&amp;all=: deletes the trip, or all the user's trips when all is true.</li>
 * </ul>
 */
class AssistantData {

	private static final DateTimeFormatter HM = DateTimeFormatter.ofPattern("HH:mm");
	private static final Pattern FLIGHT = Pattern.compile("(?<![A-Za-z0-9])([A-Z][A-Z0-9]|[0-9][A-Z])(\\d{3,4})(?![0-9])");
	private static final Pattern DATE = Pattern.compile("(\\d{4})-(\\d{1,2})-(\\d{1,2})|(\\d{1,2})月(\\d{1,2})日");
	private static final Pattern PASSENGERS = Pattern.compile("乘机人[:：]\\s*([\\u4e00-\\u9fa5、,，]+)");
	private static final Pattern HOTEL = Pattern.compile("([\\u4e00-\\u9fa5A-Za-z]{2,20}酒店)");
	private static final Pattern STAY = Pattern.compile("(\\d{1,2})月(\\d{1,2})日(入住|离店)");
	private static final Pattern PHONE = Pattern.compile("(\\d{3,4}-\\d{7,8})");

	/** Trips per user, by trip id. */
	static final Map<String, Map<String, JsonObject>> trips = new LinkedHashMap<String, Map<String, JsonObject>>();

	static synchronized String handle(String path, Map<String, String> q) {
		AccountData.Account account = AccountData.account(q.get("authorization"));
		String user = account == null ? "device:" + q.getOrDefault("sid", "") : "user:" + account.phone;
		Map<String, JsonObject> mine = BoardingData.takeOver(trips, user, "device:" + q.getOrDefault("sid", ""));
		if (path.equals("/sms/upload")) {
			for (JsonElement sms : JsonParser.parseString(q.getOrDefault("content", "[]")).getAsJsonArray()) {
				JsonObject trip = read(sms.getAsJsonObject().get("body").getAsString());
				if (trip != null) {
					JsonObject known = mine.putIfAbsent(trip.get("id").getAsString(), trip);
					for (JsonElement p : known == null ? new JsonArray() : trip.getAsJsonArray("passengers")) {
						if (!known.getAsJsonArray("passengers").contains(p)) {
							known.getAsJsonArray("passengers").add(p);
						}
					}
				}
			}
			return strokes(new ArrayList<JsonObject>(mine.values())).toString();
		} else if (path.equals("/sms/travel")) {
			JsonObject trip = mine.get(q.getOrDefault("id", ""));
			return trip == null ? reply("1", "行程不存在或已删除").toString() : strokes(List.of(trip)).toString();
		} else if (path.equals("/sms/delete")) {
			if ("true".equals(q.get("all"))) {
				mine.clear();
			} else if (mine.remove(q.getOrDefault("id", "")) == null) {
				return reply("1", "行程不存在或已删除").toString();
			}
			return reply("0", "删除成功").toString();
		}
		LocalDate day = FlightDataServer.date(q.get("date"));
		String[] f = FlightDataServer.row("flights.csv", 3, q.getOrDefault("no", ""));
		if (f == null) {
			return reply("1", "没有找到航班" + q.getOrDefault("no", "")).toString();
		}
		FlightStatusData.State st = FlightStatusData.state(f, day);
		if (path.equals("/sms/dynamic")) {
			JsonObject o = reply("0", "");
			JsonObject d = flightJson(f, day);
			d.addProperty("depTime", st.expDep.format(HM));
			d.addProperty("arrTime", st.expArr.format(HM));
			d.addProperty("status", st.state);
			o.add("detail", d);
			return o.toString();
		} else if (path.equals("/sms/checkin")) {
			LocalDateTime now = LocalDateTime.now();
			boolean open = now.isAfter(st.expDep.minusHours(24)) && now.isBefore(st.expDep.minusMinutes(45));
			String tip = now.isBefore(st.expDep) ? "值机将于" + st.expDep.minusHours(24).format(DateTimeFormatter.ofPattern("M月d日HH:mm")) + "开放"
					: "值机已截止";
			JsonArray checkins = new JsonArray();
			for (String pn : URLDecoder.decode(q.getOrDefault("pn", ""), StandardCharsets.UTF_8).split(";")) {
				JsonObject c = new JsonObject();
				c.addProperty("certNo", pn.substring(0, Math.max(0, pn.indexOf(','))));
				c.addProperty("name", pn.substring(pn.indexOf(',') + 1));
				c.addProperty("status", open && st.delay >= 0 ? "0" : "1");
				c.addProperty("tip", st.delay < 0 ? "航班已取消" : open ? "" : tip);
				if (open && st.delay >= 0) { // the app's check-in goes on with the passenger's boarding pass
					c.addProperty("key", BoardingData.add("assistant:" + user, String.format("M1%-20sE%-7s%s%s%-3s%05d%03dY%-4s00001 ",
							c.get("name").getAsString(), "SMS", f[0], f[1], f[2], Integer.parseInt(f[3].substring(2)), day.getDayOfYear(), ""))
							.get("id").getAsString());
				}
				checkins.add(c);
			}
			JsonObject bd = new JsonObject(), inner = new JsonObject(), outer = new JsonObject();
			bd.add("checkins", checkins);
			inner.add("bd", bd);
			outer.add("checkin", inner);
			JsonObject o = reply("0", "");
			o.add("checkin", outer);
			return o.toString();
		}
		throw new IllegalArgumentException("no such endpoint: " + path);
	}

	/** The trip an SMS announces, or null. */
	static JsonObject read(String body) {
		Matcher no = FLIGHT.matcher(body), date = DATE.matcher(body);
		String[] f = no.find() ? FlightDataServer.row("flights.csv", 3, no.group(1) + no.group(2)) : null;
		if (f != null && date.find()) {
			LocalDate day = date.group(1) != null ? LocalDate.parse(String.format("%s-%02d-%02d", date.group(1),
					Integer.parseInt(date.group(2)), Integer.parseInt(date.group(3)))) : thisYear(date.group(4), date.group(5));
			JsonObject o = flightJson(f, day);
			o.addProperty("id", f[3] + "-" + day);
			o.addProperty("type", "1");
			JsonArray passengers = new JsonArray();
			Matcher names = PASSENGERS.matcher(body);
			for (String name : names.find() ? names.group(1).split("[、,，]") : new String[0]) {
				JsonObject p = new JsonObject();
				p.addProperty("certNo", "");
				p.addProperty("name", name);
				passengers.add(p);
			}
			o.add("passengers", passengers);
			String[] airline = FlightDataServer.place("airline", f[2]);
			o.add("provides", provide(airline[2], airline[3]));
			return o;
		}
		Matcher hotel = HOTEL.matcher(body), stay = STAY.matcher(body), phone = PHONE.matcher(body);
		Map<String, String> dates = new TreeMap<String, String>();
		while (stay.find()) {
			dates.put(stay.group(3), thisYear(stay.group(1), stay.group(2)).toString());
		}
		if (!hotel.find() || !dates.containsKey("入住")) {
			return null;
		}
		String tel = phone.find() ? phone.group(1) : "";
		JsonObject o = new JsonObject();
		o.addProperty("id", "hotel-" + hotel.group(1) + "-" + dates.get("入住"));
		o.addProperty("type", "2");
		o.addProperty("date", dates.get("入住"));
		o.addProperty("depTime", "");
		o.addProperty("arrTime", dates.getOrDefault("离店", ""));
		o.addProperty("providerName", hotel.group(1));
		o.addProperty("providerPhone", tel);
		o.add("passengers", new JsonArray());
		o.add("provides", provide(hotel.group(1), tel));
		return o;
	}

	/** A day without a year: the coming one (a date over half a year past is next year's). */
	private static LocalDate thisYear(String month, String day) {
		LocalDate date = LocalDate.of(LocalDate.now().getYear(), Integer.parseInt(month), Integer.parseInt(day));
		return date.isBefore(LocalDate.now().minusMonths(6)) ? date.plusYears(1) : date;
	}

	private static JsonObject flightJson(String[] f, LocalDate day) {
		JsonObject o = new JsonObject();
		o.addProperty("airlineName", FlightDataServer.place("airline", f[2])[2]);
		o.addProperty("flightNo", f[3]);
		o.addProperty("depCode", f[0]);
		o.addProperty("arrCode", f[1]);
		o.addProperty("depCity", FlightStatusData.city(f[0]));
		o.addProperty("arrCity", FlightStatusData.city(f[1]));
		o.addProperty("date", day.toString());
		o.addProperty("depTime", f[5]);
		o.addProperty("arrTime", f[6]);
		o.addProperty("status", "计划");
		o.addProperty("terminal", FlightStatusData.status(f[3])[1]);
		return o;
	}

	/** A one-entry provides list: who to call about the trip. */
	private static JsonArray provide(String name, String phone) {
		JsonObject p = new JsonObject();
		p.addProperty("name", name);
		JsonArray phones = new JsonArray();
		phones.add(phone);
		p.add("phones", phones);
		JsonArray list = new JsonArray();
		list.add(p);
		return list;
	}

	/** The trips by date and departure time. */
	private static JsonObject strokes(List<JsonObject> list) {
		List<JsonObject> sorted = new ArrayList<JsonObject>(list);
		sorted.sort((a, b) -> (a.get("date").getAsString() + a.get("depTime").getAsString())
				.compareTo(b.get("date").getAsString() + b.get("depTime").getAsString()));
		JsonArray array = new JsonArray();
		sorted.forEach(array::add);
		JsonObject o = reply("0", "");
		o.add("strokes", array);
		return o;
	}

	private static JsonObject reply(String code, String message) {
		JsonObject o = new JsonObject();
		o.addProperty("code", code);
		o.addProperty("message", message);
		return o;
	}
}
