package com.talvonia.stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/**
 * Stands in for the flight-data server that com.talvonia.net.FlightDataApi talks to (the real host is
 * not named anywhere in the app). JDK HttpServer on 127.0.0.1; every answer is computed from the
 * request and the data files in stubs/data (flights.csv, places.csv, ads.csv):
 * <ul>
 * <li>GET /flights?scty=&amp;ecty=&amp;fdate=[&amp;fcom=&amp;ftime=&amp;fben=]: the route's flights that run on the date's weekday,
 * priced by days ahead; the reply's key names the query for /flight.</li>
 * <li>GET /flight?key=&amp;no=: one flight of such a query: summary, stops, phones.</li>
 * <li>GET /prices?dep=&amp;arr=&amp;from=&amp;days=: the lowest price of each day.</li>
 * <li>POST /favorites?user=: merges the posted favourites into the stored list of the session's account (user: the auth code), returns it.</li>
 * <li>GET /home?user=: today's mall ad and home ad (by weekday).</li>
 * <li>/status/...: flight status, following, messages, punctuality (see FlightStatusData).</li>
 * <li>/hotel/...: the hotel module's server (see HotelServer).</li>
 * <li>/account/...: registering, signing in, passwords, passengers, Weibo (see AccountData).</li>
 * <li>/trains, /train/..., /action, /passcode.svg: trains, train passengers, named actions (see TrainData).</li>
 * <li>/orders/...: ticket orders, their refunds and changes, pay codes and shares (see TicketOrderData).</li>
 * <li>/pay/..., /airport/...: pay options, payments, airport products and pickup flights (see PayData).</li>
 * <li>/about, /weather, /tools, /offers, /version, /trend, /feedback: the older screens' requests (see OldScreensData).</li>
 * <li>/boarding/..., /checkin/...: boarding passes and online check-in (see BoardingData).</li>
 * <li>/sms/...: the SMS assistant's trips (see AssistantData).</li>
 * <li>/messages, /pages/..., /version/check, /download/..., /page/submit: the message center, the app's web pages, the
 * version update (see MessagePagesData).</li>
 * </ul>
 * The data folder is the system property stubs.data (default stubs/data). Per-user answers (favourites, messages, pay, airport and
 * ticket orders, boarding passes) are for the account of the request's session (AccountData.account); its phone names it in the data files.
 */
public class FlightDataServer {

	private static HttpServer server;
	static String baseUrl;
	/** The verification codes texted while the server runs, by what they were sent for (AccountData, TicketOrderData, HotelServer). */
	static final Map<String, String> codes = new ConcurrentHashMap<String, String>();
	private static final SecureRandom random = new SecureRandom();
	/** Favourites per user, kept while the server runs. */
	private static final Map<String, Map<String, JsonObject>> favorites = new HashMap<String, Map<String, JsonObject>>();

	/** Starts the server on the port (0 = any free port) and returns its base URL, ending in "/". */
	public static synchronized String start(int port) throws IOException {
		if (server != null) {
			return baseUrl;
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", FlightDataServer::handle);
		server.createContext("/hotel/", HotelServer::handle);
		server.start();
		baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		return baseUrl;
	}

	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
		favorites.clear();
		codes.clear();
		FlightStatusData.followed.clear();
		TicketOrderData.clear();
		AccountData.clear();
		TrainData.savedPassengers.clear();
		TrainData.passcodes.clear();
		PayData.paid.clear();
		OldScreensData.feedback.clear();
		HotelServer.clear();
		BoardingData.clear();
		AssistantData.trips.clear();
		MessagePagesData.submitted.clear();
		PushData.bindings.clear();
	}

	private static void handle(HttpExchange ex) throws IOException {
		int code = 200;
		String body;
		try {
			Map<String, String> q = query(ex.getRequestURI().getRawQuery());
			String path = ex.getRequestURI().getPath();
			if (path.equals("/flights")) {
				body = flights(q.get("scty"), q.get("ecty"), date(q.get("fdate")), q.get("fcom"), q.get("ftime"), q.get("fben")).toString();
			} else if (path.equals("/flight")) {
				body = flight(q.get("key"), q.get("no")).toString();
			} else if (path.equals("/prices")) {
				body = prices(q.get("dep"), q.get("arr"), date(q.get("from")), parse(q.get("days"), 30)).toString();
			} else if (path.equals("/favorites") && "POST".equals(ex.getRequestMethod())) {
				body = favorites(q.get("user"), read(ex.getRequestBody())).toString();
			} else if (path.equals("/home")) {
				body = home().toString();
			} else if (path.startsWith("/account/")) {
				body = AccountData.handle(path, q, read(ex.getRequestBody()));
			} else if (path.startsWith("/orders/")) {
				body = TicketOrderData.handle(path, q);
			} else if (path.equals("/trains") || path.startsWith("/train/") || path.equals("/action") || path.equals("/passcode.svg")) {
				body = TrainData.handle(path, q, "POST".equals(ex.getRequestMethod()) ? read(ex.getRequestBody()) : null);
			} else if (path.startsWith("/boarding/") || path.startsWith("/checkin/")) {
				BoardingData.handle(ex, path, q);
				return;
			} else if (path.matches("/(messages|pages/.*|version/check|download/.*|page/submit)")) {
				MessagePagesData.handle(ex, path, q);
				return;
			} else if (path.startsWith("/status/")) {
				body = FlightStatusData.handle(path, q);
			} else if (path.startsWith("/pay/") || path.startsWith("/airport/")) {
				body = PayData.handle(path, q, read(ex.getRequestBody()));
			} else if (path.matches("/(about|weather|tools|offers|version|trend|feedback)")) {
				body = OldScreensData.handle(path, q, "POST".equals(ex.getRequestMethod()) ? read(ex.getRequestBody()) : null);
			} else if (path.equals("/push/login")) {
				body = PushData.handle(path, q);
			} else if (path.startsWith("/sms/")) {
				q.putAll(query(read(ex.getRequestBody())));
				q.put("authorization", String.valueOf(ex.getRequestHeaders().getFirst("Authorization")));
				body = AssistantData.handle(path, q);
			} else {
				code = 404;
				body = error("no such endpoint: " + path);
			}
		} catch (RuntimeException e) {
			code = 400;
			body = error(String.valueOf(e.getMessage()));
		}
		send(ex, code, body.startsWith("<svg") ? "image/svg+xml" : body.startsWith("<html") ? "text/html; charset=utf-8"
				: "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
	}

	/** Sends the reply; a HEAD request gets its headers only. */
	static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		if ("HEAD".equals(ex.getRequestMethod())) {
			ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
			ex.sendResponseHeaders(code, -1);
			ex.close();
			return;
		}
		ex.sendResponseHeaders(code, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	/** The picture as PNG bytes. */
	static byte[] png(BufferedImage image) throws IOException {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		return png.toByteArray();
	}

	/**
	 * The route's flights on that day: those whose weekdays hold the date's weekday, by departure time.
	 * time (optional): 0-3 = departures 0-6, 6-12, 12-18, 18-24 o'clock; cabin (optional): 1 Y, 2 C, 3 F.
	 */
	static JsonObject flights(String dep, String arr, LocalDate day, String airline, String time, String cabin) {
		JsonArray list = new JsonArray();
		for (String[] f : rows("flights.csv")) {
			if (f[0].equals(dep) && f[1].equals(arr) && runsOn(f, day)
					&& (airline == null || airline.isEmpty() || airline.equals(f[2]))
					&& (time == null || !time.matches("[0-3]") || Integer.parseInt(f[5].substring(0, 2)) / 6 == Integer.parseInt(time))
					&& (cabin == null || !cabin.matches("[1-3]") || f[8].contains("YCF".substring(Integer.parseInt(cabin) - 1, Integer.parseInt(cabin))))) {
				list.add(flightJson(f, day));
			}
		}
		JsonObject result = new JsonObject();
		result.addProperty("key", dep + "-" + arr + "-" + day);
		result.addProperty("date", day.toString());
		result.add("flights", list);
		return result;
	}

	static JsonObject flight(String key, String no) {
		String[] k = key.split("-", 3);
		LocalDate day = LocalDate.parse(k[2]);
		for (String[] f : rows("flights.csv")) {
			if (f[0].equals(k[0]) && f[1].equals(k[1]) && f[3].equals(no) && runsOn(f, day)) {
				JsonObject o = flightJson(f, day);
				String[] airline = place("airline", f[2]), from = place("airport", f[0]), to = place("airport", f[1]);
				o.addProperty("summary", f[3] + " " + airline[2] + " " + from[2] + "-" + to[2] + " " + day + " " + f[5] + "-" + f[6]);
				o.addProperty("phones", airline[2] + "," + airline[3] + "," + from[2] + "," + from[3] + "," + to[2] + "," + to[3]);
				JsonArray stops = new JsonArray();
				stops.add(stop("airline", "航空公司：", airline[2] + " " + f[3], airline[4], airline[3]));
				stops.add(stop("weather", "天气：", to[2], "", ""));
				stops.add(stop("airport", "出发机场：", from[2], from[4], from[3]));
				stops.add(stop("", "起飞时间：", day + " " + f[5], "", ""));
				stops.add(stop("airport", "到达机场：", to[2], to[4], to[3]));
				stops.add(stop("", "到达时间：", day + " " + f[6], "", ""));
				stops.add(stop("", "机型：", f[9], "", ""));
				stops.add(stop("", "舱位：", f[8].replace('/', ' '), "", ""));
				stops.add(stop("", "价格：", "¥" + o.get("price").getAsInt(), "", ""));
				o.add("stops", stops);
				return o;
			}
		}
		throw new IllegalArgumentException("no flight " + no + " in " + key);
	}

	static JsonObject prices(String dep, String arr, LocalDate from, int days) {
		JsonArray list = new JsonArray();
		for (int i = 0; i < days; i++) {
			LocalDate day = from.plusDays(i);
			int lowest = 0;
			for (String[] f : rows("flights.csv")) {
				if (f[0].equals(dep) && f[1].equals(arr) && runsOn(f, day)) {
					int p = price(f, day);
					lowest = lowest == 0 ? p : Math.min(lowest, p);
				}
			}
			if (lowest > 0) {
				JsonObject o = new JsonObject();
				o.addProperty("date", day.toString());
				o.addProperty("price", lowest);
				list.add(o);
			}
		}
		JsonObject result = new JsonObject();
		result.add("prices", list);
		return result;
	}

	/** Stores the posted entries under their id (a new id for an entry without one) and returns all. */
	static synchronized JsonObject favorites(String auth, String posted) {
		AccountData.Account account = AccountData.account(auth);
		if (account == null) {
			throw new IllegalArgumentException("not logged in");
		}
		String user = account.phone;
		Map<String, JsonObject> stored = favorites.get(user);
		if (stored == null) {
			stored = new LinkedHashMap<String, JsonObject>();
			favorites.put(user, stored);
		}
		for (JsonElement e : JsonParser.parseString(posted).getAsJsonArray()) {
			JsonObject o = e.getAsJsonObject();
			String id = o.has("id") ? o.get("id").getAsString() : "";
			if (id.isEmpty()) {
				id = user + "-" + (stored.size() + 1);
				o.addProperty("id", id);
			}
			stored.put(id, o);
		}
		JsonArray list = new JsonArray();
		for (JsonObject o : stored.values()) {
			list.add(o);
		}
		JsonObject result = new JsonObject();
		result.add("favorites", list);
		return result;
	}

	/** The first mall ad and the first home ad that show on today's weekday. */
	static JsonObject home() {
		JsonObject result = new JsonObject();
		int weekday = LocalDate.now().getDayOfWeek().getValue();
		for (String[] a : rows("ads.csv")) {
			String kind = a[0].equals("mall") ? "mallAd" : "ad";
			if (!result.has(kind) && a[6].indexOf((char) ('0' + weekday)) >= 0) {
				JsonObject o = new JsonObject();
				o.addProperty("id", a[1]);
				o.addProperty("url", baseUrl + a[2]);
				o.addProperty("text", a[3]);
				o.addProperty("icon", a[4]);
				o.addProperty("badge", a[5]);
				result.add(kind, o);
			}
		}
		return result;
	}

	private static JsonObject flightJson(String[] f, LocalDate day) {
		JsonObject o = new JsonObject();
		o.addProperty("no", f[3]);
		o.addProperty("airline", f[2]);
		o.addProperty("airlineName", place("airline", f[2])[2]);
		o.addProperty("dep", f[0]);
		o.addProperty("arr", f[1]);
		o.addProperty("depTime", f[5]);
		o.addProperty("arrTime", f[6]);
		o.addProperty("price", price(f, day));
		o.addProperty("cabins", f[8]);
		o.addProperty("plane", f[9]);
		return o;
	}

	/** The fare falls the earlier one books: full fare up to 1 day ahead, half fare from 15 days on; rounded to 10. */
	static int price(String[] f, LocalDate day) {
		long ahead = ChronoUnit.DAYS.between(LocalDate.now(), day);
		double factor = ahead <= 1 ? 1.0 : ahead <= 3 ? 0.9 : ahead <= 7 ? 0.8 : ahead <= 14 ? 0.65 : 0.5;
		return (int) Math.round(Integer.parseInt(f[7]) * factor / 10) * 10;
	}

	static boolean runsOn(String[] f, LocalDate day) {
		return f[4].indexOf((char) ('0' + day.getDayOfWeek().getValue())) >= 0;
	}

	private static JsonObject stop(String kind, String label, String text, String info, String phone) {
		JsonObject o = new JsonObject();
		o.addProperty("kind", kind);
		o.addProperty("label", label);
		o.addProperty("text", text);
		o.addProperty("info", info);
		o.addProperty("phone", phone);
		return o;
	}

	static String[] place(String kind, String code) {
		for (String[] p : rows("places.csv")) {
			if (p[0].equals(kind) && p[1].equals(code)) {
				return p;
			}
		}
		return new String[] { kind, code, code, "", "" };
	}

	/** The data rows of a CSV file in the data folder (comment and header lines skipped). */
	static List<String[]> rows(String file) {
		try {
			List<String[]> rows = new ArrayList<String[]>();
			for (String line : Files.readAllLines(dataFile(file).toPath(), StandardCharsets.UTF_8)) {
				if (!line.isEmpty() && !line.startsWith("#") && !line.startsWith("dep,") && !line.startsWith("kind,")) {
					rows.add(line.split(",", -1));
				}
			}
			return rows;
		} catch (IOException e) {
			throw new IllegalStateException("cannot read " + file, e);
		}
	}

	/** The first row of the CSV file whose column holds the value, or null. */
	static String[] row(String file, int column, String value) {
		for (String[] r : rows(file)) {
			if (r[column].equals(value)) {
				return r;
			}
		}
		return null;
	}

	static File dataFile(String name) {
		return new File(System.getProperty("stubs.data", "stubs/data"), name);
	}

	/** Texts a new 6-digit code for the key (a phone or an order, named as its area names it). */
	static void sendCode(String key) {
		codes.put(key, String.format("%06d", random.nextInt(1000000)));
	}

	/** The last code texted for the key, or null. */
	static String codeSent(String key) {
		return codes.get(key);
	}

	/** Whether the code is the last one texted for the key. */
	static boolean checkCode(String key, String code) {
		String sent = codes.get(key);
		return sent != null && sent.equals(code);
	}

	/** Accepts yyyyMMdd and yyyy-MM-dd. */
	static LocalDate date(String s) {
		if (s == null || s.isEmpty()) {
			return LocalDate.now();
		}
		String d = s.replace("-", "");
		return LocalDate.of(Integer.parseInt(d.substring(0, 4)), Integer.parseInt(d.substring(4, 6)), Integer.parseInt(d.substring(6, 8)));
	}

	private static int parse(String s, int fallback) {
		return s == null || s.isEmpty() ? fallback : Integer.parseInt(s);
	}

	static Map<String, String> query(String raw) {
		Map<String, String> q = new HashMap<String, String>();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int i = pair.indexOf('=');
				if (i > 0) {
					q.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
				}
			}
		}
		return q;
	}

	static String read(InputStream in) throws IOException {
		return new String(in.readAllBytes(), StandardCharsets.UTF_8);
	}

	static String error(String message) {
		JsonObject o = new JsonObject();
		o.addProperty("error", message);
		return new Gson().toJson(o);
	}

	/** The replies' code (1 done, 0 refused) and desc, to which an endpoint adds its own members. */
	static JsonObject result(int code, String desc) {
		JsonObject o = new JsonObject();
		o.addProperty("code", code);
		o.addProperty("desc", desc);
		return o;
	}
}
