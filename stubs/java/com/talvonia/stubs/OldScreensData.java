package com.talvonia.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The part of {@link FlightDataServer} that answers the older screens' numbered requests (sent by
 * com.talvonia.view.RequestSender); 20, 21, 101 and 102 use /flights, /flight and /status/search.
 * Answers are computed from the request and the data files: about.csv, weather.csv, tools.csv,
 * flights.csv (fares by days ahead, as /flights prices them) and airport_status.csv (city names).
 * <ul>
 * <li>GET /about (10): contact rows and other products.</li>
 * <li>GET /weather?scty=&amp;ecty=&amp;fdate= (13): both cities' weather from today to the flight day (5 days at least).</li>
 * <li>GET /tools (16): the practical tools.</li>
 * <li>GET /offers[?city=] (17): cities with special offers, or one city's offers by route: the first three
 * days of each route in the next 30 whose lowest fare is at most 60% of the full fare.</li>
 * <li>GET /version (30): the latest version.</li>
 * <li>GET /trend?scty=&amp;ecty= (801): the lowest fare of each of the next 30 days that the route flies.</li>
 * <li>POST /feedback?contact=: keeps the posted text while the server runs.</li>
 * </ul>
 */
class OldScreensData {

	/** Feedback received while the server runs: contact and text. */
	static final List<String[]> feedback = new ArrayList<String[]>();

	static String handle(String path, Map<String, String> q, String body) {
		if (path.equals("/about")) {
			return about().toString();
		} else if (path.equals("/weather")) {
			return weather(q.getOrDefault("scty", ""), q.getOrDefault("ecty", ""), FlightDataServer.date(q.get("fdate"))).toString();
		} else if (path.equals("/tools")) {
			return tools().toString();
		} else if (path.equals("/offers")) {
			return offers(q.getOrDefault("city", "")).toString();
		} else if (path.equals("/version")) {
			return version().toString();
		} else if (path.equals("/trend")) {
			return trend(q.getOrDefault("scty", ""), q.getOrDefault("ecty", "")).toString();
		} else if (path.equals("/feedback") && body != null) {
			synchronized (feedback) {
				feedback.add(new String[] { q.getOrDefault("contact", ""), body });
			}
			return FlightDataServer.result(body.trim().isEmpty() ? 0 : 1, body.trim().isEmpty() ? "请填写内容" : "感谢您的反馈").toString();
		}
		throw new IllegalArgumentException("no such endpoint: " + path);
	}

	static JsonObject about() {
		JsonArray contact = new JsonArray(), other = new JsonArray();
		for (String[] r : FlightDataServer.rows("about.csv")) {
			JsonObject o = new JsonObject();
			o.addProperty("title", r[1]);
			o.addProperty("subtitle", r[2]);
			if (r[0].equals("contact")) {
				o.addProperty("type", r[3]);
				o.addProperty("content", r[4]);
				contact.add(o);
			} else if (r[0].equals("other")) {
				o.addProperty("iconUrl", "");
				o.addProperty("url", FlightDataServer.baseUrl + r[3]);
				other.add(o);
			}
		}
		JsonObject result = new JsonObject();
		result.add("contact", section("联系我们", contact));
		result.add("other", section("其他产品", other));
		return result;
	}

	private static JsonObject section(String title, JsonArray items) {
		JsonObject o = new JsonObject();
		o.addProperty("title", title);
		o.add("items", items);
		return o;
	}

	static JsonObject version() {
		JsonObject o = new JsonObject();
		for (String[] r : FlightDataServer.rows("about.csv")) {
			if (r[0].equals("version")) {
				o.addProperty("version", r[1]);
				o.addProperty("desc", r[2]);
			}
		}
		return o;
	}

	/** From today to the flight day, 5 days at least and 15 at most; each day both cities' weather. */
	static JsonObject weather(String dep, String arr, LocalDate flightDay) {
		LocalDate today = LocalDate.now();
		long days = Math.min(15, Math.max(5, java.time.temporal.ChronoUnit.DAYS.between(today, flightDay) + 1));
		String[] weekdays = { "星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日" };
		JsonArray list = new JsonArray();
		for (int i = 0; i < days; i++) {
			LocalDate day = today.plusDays(i);
			JsonObject o = new JsonObject();
			o.addProperty("date", String.format("%d年%02d月%02d日", day.getYear(), day.getMonthValue(), day.getDayOfMonth()));
			o.addProperty("label", weekdays[day.getDayOfWeek().getValue() - 1]);
			JsonArray items = new JsonArray();
			cityWeather(items, dep, day);
			cityWeather(items, arr, day);
			o.add("items", items);
			list.add(o);
		}
		JsonObject result = new JsonObject();
		result.add("days", list);
		return result;
	}

	/** Four items: icon, "city：sky", temperature, wind; none for a city without weather rows. */
	private static void cityWeather(JsonArray items, String code, LocalDate day) {
		List<String[]> rows = new ArrayList<String[]>();
		for (String[] r : FlightDataServer.rows("weather.csv")) {
			if (r[0].equals(code)) {
				rows.add(r);
			}
		}
		if (rows.isEmpty()) {
			return;
		}
		String[] w = rows.get((day.getDayOfYear() + Integer.parseInt(rows.get(0)[1])) % rows.size());
		items.add(item(w[2]));
		items.add(item(FlightStatusData.city(code) + "：" + w[3]));
		items.add(item("温度：", w[4] + "~" + w[5] + "℃"));
		items.add(item("风力：", w[6]));
	}

	private static JsonArray item(String... fields) {
		JsonArray a = new JsonArray();
		for (String f : fields) {
			a.add(f);
		}
		return a;
	}

	static JsonObject tools() {
		JsonArray list = new JsonArray();
		for (String[] r : FlightDataServer.rows("tools.csv")) {
			JsonObject o = new JsonObject();
			o.addProperty("title", r[0]);
			o.addProperty("subtitle", r[1]);
			o.addProperty("url", FlightDataServer.baseUrl + r[2]);
			o.addProperty("new", Integer.parseInt(r[3]));
			list.add(o);
		}
		JsonObject result = new JsonObject();
		result.addProperty("title", "出行实用工具");
		result.add("tools", list);
		return result;
	}

	/** Without a city: one group per departure city that has offers; with one: a group per route from it. */
	static JsonObject offers(String city) {
		JsonArray groups = new JsonArray();
		List<String> routes = new ArrayList<String>();
		for (String[] f : FlightDataServer.rows("flights.csv")) {
			if (!routes.contains(f[0] + "-" + f[1]) && (city.isEmpty() || f[0].equals(city))) {
				routes.add(f[0] + "-" + f[1]);
			}
		}
		JsonObject byCity = null;
		for (String route : routes) {
			String[] r = route.split("-");
			JsonArray options = routeOffers(r[0], r[1]);
			if (options.size() == 0) {
				continue;
			}
			if (city.isEmpty() && byCity != null && byCity.get("city").getAsString().equals(r[0])) {
				byCity.getAsJsonArray("options").addAll(options);
				continue;
			}
			byCity = new JsonObject();
			byCity.addProperty("city", r[0]);
			byCity.addProperty("route", city.isEmpty() ? FlightStatusData.city(r[0])
					: FlightStatusData.city(r[0]) + "-" + FlightStatusData.city(r[1]));
			byCity.add("options", options);
			groups.add(byCity);
		}
		JsonObject result = new JsonObject();
		result.addProperty("title", city.isEmpty() ? "特价机票" : FlightStatusData.city(city) + "出发特价机票");
		result.add("groups", groups);
		return result;
	}

	private static JsonArray routeOffers(String dep, String arr) {
		JsonArray options = new JsonArray();
		LocalDate today = LocalDate.now();
		for (int i = 1; i <= 30 && options.size() < 3; i++) {
			LocalDate day = today.plusDays(i);
			String[] cheapest = cheapest(dep, arr, day);
			if (cheapest != null && FlightDataServer.price(cheapest, day) * 10 <= Integer.parseInt(cheapest[7]) * 6) {
				int price = FlightDataServer.price(cheapest, day);
				JsonObject o = new JsonObject();
				o.addProperty("label", String.format("%02d月%02d日", day.getMonthValue(), day.getDayOfMonth()));
				o.addProperty("detail", "¥" + price + " " + (price * 100 / Integer.parseInt(cheapest[7])) / 10.0 + "折");
				o.addProperty("scty", dep);
				o.addProperty("ecty", arr);
				o.addProperty("date", day.toString().replace("-", ""));
				options.add(o);
			}
		}
		return options;
	}

	/** The flight of the route with the lowest fare that day, or null when none flies. */
	private static String[] cheapest(String dep, String arr, LocalDate day) {
		String[] best = null;
		for (String[] f : FlightDataServer.rows("flights.csv")) {
			if (f[0].equals(dep) && f[1].equals(arr) && FlightDataServer.runsOn(f, day)
					&& (best == null || FlightDataServer.price(f, day) < FlightDataServer.price(best, day))) {
				best = f;
			}
		}
		return best;
	}

	/**
	 * Each day the route flies in the next 30: price "dep,arr,date,airline,flight,depTime,arrTime,price,cabins"
	 * (the price is field 7) and date "dep,arr,yyyy,MM,dd".
	 */
	static JsonObject trend(String dep, String arr) {
		JsonArray list = new JsonArray();
		LocalDate today = LocalDate.now();
		for (int i = 0; i < 30; i++) {
			LocalDate day = today.plusDays(i);
			String[] f = cheapest(dep, arr, day);
			if (f != null) {
				JsonObject o = new JsonObject();
				o.addProperty("price", String.join(",", dep, arr, day.toString(), f[2], f[3], f[5], f[6],
						String.valueOf(FlightDataServer.price(f, day)), f[8]));
				o.addProperty("date", String.format("%s,%s,%d,%02d,%02d", dep, arr, day.getYear(), day.getMonthValue(), day.getDayOfMonth()));
				list.add(o);
			}
		}
		JsonObject result = new JsonObject();
		result.add("items", list);
		return result;
	}
}
