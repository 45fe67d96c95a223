package com.talvonia.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The part of {@link FlightDataServer} behind the message center, the app's web pages and the version
 * update. Pages are small HTML built from the data files; their links call the app's schemes
 * (hbgjwebshare, hbgjwebalert, hbgjwebpay, weixinhbgj, tel:) and they carry the share texts in the
 * divs the app reads (fenxiang_title, _desc, _link, _img). The user is the account of the session (see
 * AccountData.account): the auth code the app sends, or the web view's Authorization header; the data files name it by its phone.
 * <ul>
 * <li>GET /messages?user=&amp;auth=: the notices to all and the user's own messages of messages.csv, oldest first.</li>
 * <li>GET /pages/message?id=: the page of a notice to all or of the user's own message. GET /pages/product?order=: the
 * user's airport product's booking page (airport_orders.csv, the airport's phone from places.csv). GET /pages/order?order=:
 * the user's product order's page, paid or not as PayData knows it. GET /pages/icon.png?text=: a share picture.</li>
 * <li>GET /version/check?ver=: code 1 with the latest version (about.csv's version row) when it is newer than ver, else 2.</li>
 * <li>GET or HEAD /download/flightmanager-&lt;version&gt;.apk: that version's APK (its bytes computed from the name),
 * from the byte a "Range: bytes=N-" asks for.</li>
 * <li>POST /page/submit?url=&amp;airline=: keeps a page the app sends (see {@link #submitted}).</li>
 * </ul>
 */
class MessagePagesData {

	/** Pages the app submitted while the server runs: url, airline, html. */
	static final List<String[]> submitted = new ArrayList<String[]>();

	static void handle(HttpExchange ex, String path, Map<String, String> q) throws IOException {
		String type = "text/html; charset=utf-8";
		byte[] body;
		int code = 200;
		AccountData.Account account = AccountData.account(path.equals("/messages") ? q.get("auth") : ex.getRequestHeaders().getFirst("Authorization"));
		String user = account == null ? "" : account.phone;
		if (path.equals("/messages")) {
			type = "application/json; charset=utf-8";
			body = messages(user).toString().getBytes(StandardCharsets.UTF_8);
		} else if (path.equals("/version/check")) {
			type = "application/json; charset=utf-8";
			body = versionCheck(q.getOrDefault("ver", "")).toString().getBytes(StandardCharsets.UTF_8);
		} else if (path.equals("/page/submit")) {
			synchronized (submitted) {
				submitted.add(new String[] { q.get("url"), q.get("airline"), FlightDataServer.read(ex.getRequestBody()) });
			}
			type = "application/json; charset=utf-8";
			body = FlightDataServer.result(1, "").toString().getBytes(StandardCharsets.UTF_8);
		} else if (path.equals("/pages/icon.png")) {
			type = "image/png";
			body = icon(q.getOrDefault("text", ""));
		} else if (path.startsWith("/download/") && path.endsWith(".apk")) {
			byte[] apk = apk(path.substring("/download/".length()));
			String range = ex.getRequestHeaders().getFirst("Range");
			int from = range == null ? 0 : Math.min(apk.length, Integer.parseInt(range.replaceAll("bytes=(\\d+)-.*", "$1")));
			code = from > 0 ? 206 : 200;
			body = Arrays.copyOfRange(apk, from, apk.length);
			type = "application/vnd.android.package-archive";
		} else {
			try {
				body = page(path, q, user).getBytes(StandardCharsets.UTF_8);
			} catch (RuntimeException e) {
				code = 404;
				body = ("<html><body>" + e.getMessage() + "</body></html>").getBytes(StandardCharsets.UTF_8);
			}
		}
		FlightDataServer.send(ex, code, type, body);
	}

	static JsonObject messages(String user) {
		JsonArray list = new JsonArray();
		for (String[] m : FlightDataServer.rows("messages.csv")) {
			if (!m[1].equals("*") && !m[1].equals(user)) {
				continue;
			}
			String page = FlightDataServer.baseUrl + "pages/message?id=" + m[0];
			JsonObject o = new JsonObject();
			o.addProperty("id", m[0]);
			o.addProperty("p", !m[1].equals("*"));
			o.addProperty("time", m[2]);
			o.addProperty("title", m[3]);
			o.addProperty("content", m[4]);
			o.addProperty("u", page);
			if (m[5].startsWith("product:")) {
				String order = m[5].substring("product:".length());
				o.addProperty("url", "weixinhbgj://start?type=flower&airport=" + order(order, user)[2] + "&url="
						+ enc(FlightDataServer.baseUrl + "pages/product?order=" + order));
			} else {
				o.addProperty("url", page);
			}
			list.add(o);
		}
		JsonObject result = new JsonObject();
		result.addProperty("code", 1);
		result.add("msgs", list);
		return result;
	}

	private static String page(String path, Map<String, String> q, String user) {
		if (path.equals("/pages/message")) {
			for (String[] m : FlightDataServer.rows("messages.csv")) {
				if (m[0].equals(q.get("id")) && (m[1].equals("*") || m[1].equals(user))) {
					String link = FlightDataServer.baseUrl + "pages/message?id=" + m[0];
					return html(m[3], "<p>" + m[4] + "</p>" + share(m[3], m[4], link)
							+ link("hbgjwebshare://share", "分享给好友") + link("hbgjwebalert://?title=" + enc(m[3]) + "&msg=" + enc(m[4]), "查看提示")
							+ link("weixinhbgj://start?type=navigationback", "返回"));
				}
			}
		} else if (path.equals("/pages/product")) {
			String[] o = order(q.get("order"), user);
			String[] airport = FlightDataServer.place("airport", o[2]);
			String sub = airport[2] + " " + o[3];
			String pay = "hbgjwebpay://start?orderid=" + o[0] + "&price=" + o[4] + "&productdesc=" + enc(o[1]) + "&subdesc=" + enc(sub)
					+ "&url=" + enc(FlightDataServer.baseUrl + "pages/order?order=" + o[0]);
			return html(o[1], "<p>" + sub + "</p><p>¥" + o[4] + "</p>" + share(o[1], sub, FlightDataServer.baseUrl + "pages/product?order=" + o[0])
					+ link(pay, "预订并支付") + link("tel:" + airport[3], "咨询机场 " + airport[3]) + link("weixinhbgj://start?type=navigationback", "返回"));
		} else if (path.equals("/pages/order")) {
			String[] o = order(q.get("order"), user);
			boolean paid;
			synchronized (PayData.class) {
				paid = PayData.paid.contains(o[0]);
			}
			String pay = "hbgjwebpay://start?orderid=" + o[0] + "&price=" + o[4] + "&productdesc=" + enc(o[1]) + "&subdesc=" + enc(o[3]);
			return html("订单 " + o[0], "<p>" + o[1] + " ¥" + o[4] + "</p><p>" + (paid ? "已支付" : "待支付") + "</p>" + (paid ? "" : link(pay, "去支付"))
					+ link("tel:" + FlightDataServer.place("airport", o[2])[3], "联系机场") + link("weixinhbgj://start?type=airportmain", "返回机场服务"));
		}
		throw new IllegalArgumentException("no such page: " + path);
	}

	/** The user's order's row of airport_orders.csv: order, product, airport, pickup date, total, user. */
	private static String[] order(String order, String user) {
		String[] o = FlightDataServer.row("airport_orders.csv", 0, order);
		if (o == null || !o[5].equals(user)) {
			throw new IllegalArgumentException("没有这个订单：" + order);
		}
		return o;
	}

	private static String share(String title, String desc, String link) {
		return "<div id=\"fenxiang_title\">" + title + "</div><div id=\"fenxiang_desc\">" + desc + "</div><div id=\"fenxiang_link\">" + link
				+ "</div><div id=\"fenxiang_img\">" + FlightDataServer.baseUrl + "pages/icon.png?text=" + enc(title) + "</div>";
	}

	private static String link(String href, String text) {
		return "<p><a href=\"" + href.replace("&", "&amp;") + "\">" + text + "</a></p>";
	}

	private static String html(String title, String body) {
		return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
	}

	static JsonObject versionCheck(String running) {
		for (String[] r : FlightDataServer.rows("about.csv")) {
			if (r[0].equals("version") && newer(r[1], running)) {
				JsonObject o = FlightDataServer.result(1, "发现新版本");
				o.addProperty("ver", r[1]);
				o.addProperty("url", FlightDataServer.baseUrl + "download/flightmanager-" + r[1] + ".apk");
				o.addProperty("des", r[2]);
				return o;
			}
		}
		return FlightDataServer.result(2, "已是最新版本");
	}

	/** Whether version a is after b, compared number by number (3.10 after 3.9). */
	static boolean newer(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int m = i < x.length ? Integer.parseInt(x[i]) : 0, n = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
			if (m != n) {
				return m > n;
			}
		}
		return false;
	}

	/** An APK's bytes: 48 KB and up to 1 KB more by its name, each byte from the name and its place. */
	static byte[] apk(String name) {
		byte[] bytes = new byte[48 * 1024 + Math.floorMod(name.hashCode(), 1024)];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) (name.charAt(i % name.length()) + i / 1024);
		}
		return bytes;
	}

	/** A 64 px square picture whose colour comes from the text. */
	private static byte[] icon(String text) throws IOException {
		BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(new Color(text.hashCode() & 0xFFFFFF));
		g.fillRect(0, 0, 64, 64);
		g.dispose();
		return FlightDataServer.png(image);
	}

	private static String enc(String s) {
		return URLEncoder.encode(s, StandardCharsets.UTF_8);
	}
}
