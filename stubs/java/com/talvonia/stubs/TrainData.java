package com.talvonia.stubs;

import static com.talvonia.stubs.FlightDataServer.result;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The train part of {@link FlightDataServer}: train queries from train_stations.csv and trains.csv,
 * the account's train passengers (train_passengers.csv plus those saved while the server runs), the
 * passenger screen's settings and pages, and named actions (a new pass-code).
 * <ul>
 * <li>GET /trains?from=&amp;to=&amp;date=&amp;no=: the trains from a station (or city) to another on a day
 * within the 20-day sale window: times, travel time, and per seat class the fare (km x rate) and the
 * tickets left (more the further off the day; half at the busy hours 7-9 and 17-19).</li>
 * <li>GET /train/passengers?user=: the passengers, each with its identity check state (total_times: 99
 * passed, 98 failed for an identity card number whose check digit is wrong, 96 waiting for other papers).</li>
 * <li>POST /train/passengers?user=&amp;key=: saves the posted passenger (in place of the one of that key), returns it.</li>
 * <li>GET /train/config: the passenger screen's ad page and identity-check help page; GET /train/ad, /train/verifyhelp: those pages.</li>
 * <li>GET /action?name=passcode: a new pass-code and the address of its picture; GET /passcode.svg?id=: the picture.</li>
 * </ul>
 */
class TrainData {

	/** Passengers saved per user while the server runs. */
	static final Map<String, Map<String, JsonObject>> savedPassengers = new HashMap<String, Map<String, JsonObject>>();
	/** Pass-codes handed out while the server runs, by id. */
	static final List<String> passcodes = new ArrayList<String>();
	private static final Random random = new Random();

	static String handle(String path, Map<String, String> q, String posted) {
		if (path.equals("/trains")) {
			return trains(q.getOrDefault("from", ""), q.getOrDefault("to", ""), FlightDataServer.date(q.get("date")), q.getOrDefault("no", "")).toString();
		} else if (path.equals("/train/passengers") && posted != null) {
			return savePassenger(q.getOrDefault("user", ""), q.getOrDefault("key", ""), JsonParser.parseString(posted).getAsJsonObject()).toString();
		} else if (path.equals("/train/passengers")) {
			return passengers(q.getOrDefault("user", "")).toString();
		} else if (path.equals("/train/config")) {
			JsonObject o = result(1, "");
			o.addProperty("choosePassengerAd", FlightDataServer.baseUrl + "train/ad");
			o.addProperty("heyanhelpurl", FlightDataServer.baseUrl + "train/verifyhelp");
			return o.toString();
		} else if (path.equals("/train/ad")) {
			LocalDate today = LocalDate.now();
			return "<html><body>火车票预售期20天：" + today + " 至 " + today.plusDays(19) + "的车票正在发售</body></html>";
		} else if (path.equals("/train/verifyhelp")) {
			return "<html><body><h3>身份核验须知</h3>二代身份证由系统自动核验；护照等其他证件须持原件到车站窗口核验。核验未通过的乘车人不能购票。</body></html>";
		} else if (path.equals("/action")) {
			return action(q.getOrDefault("name", "")).toString();
		} else if (path.equals("/passcode.svg")) {
			String code = passcodes.get(Integer.parseInt(q.getOrDefault("id", "0")));
			return "<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"120\" height=\"40\"><text x=\"10\" y=\"30\" font-size=\"28\">"
					+ code + "</text></svg>";
		}
		throw new IllegalArgumentException("no such endpoint: " + path);
	}

	static JsonObject trains(String from, String to, LocalDate day, String no) {
		long ahead = ChronoUnit.DAYS.between(LocalDate.now(), day);
		if (ahead < 0 || ahead > 19) {
			return result(0, "只能查询今天起20天内的车次");
		}
		Map<String, String[]> stations = new LinkedHashMap<String, String[]>();
		for (String[] s : FlightDataServer.rows("train_stations.csv")) {
			stations.put(s[0], s);
		}
		String[] fromStation = station(stations, from), toStation = station(stations, to);
		if (fromStation == null || toStation == null) {
			return result(0, "没有这个车站：" + (fromStation == null ? from : to));
		}
		Map<String, String> seats = new HashMap<String, String>();
		JsonArray list = new JsonArray();
		for (String[] row : FlightDataServer.rows("trains.csv")) {
			if (row[0].equals("seats")) {
				seats.put(row[1], row[2]);
			} else if (no.isEmpty() || no.equalsIgnoreCase(row[1])) {
				JsonObject train = train(row[1], row[2].split("\\|"), stations, from, to, seats.get(row[1].substring(0, 1)), ahead, day);
				if (train != null) {
					list.add(train);
				}
			}
		}
		if (list.size() == 0) {
			return result(0, "没有" + fromStation[1] + "到" + toStation[1] + "的车次");
		}
		JsonObject o = result(1, "");
		o.addProperty("fromCode", from);
		o.addProperty("toCode", to);
		o.addProperty("fromName", fromStation[1]);
		o.addProperty("toName", toStation[1]);
		o.addProperty("date", day.toString());
		o.add("trains", list);
		return o;
	}

	/** The station of the code, or the first station of the city of that code. */
	private static String[] station(Map<String, String[]> stations, String code) {
		for (String[] s : stations.values()) {
			if (s[0].equalsIgnoreCase(code) || s[2].equalsIgnoreCase(code)) {
				return s;
			}
		}
		return null;
	}

	/** The train's leg from a stop matching from to a later stop matching to, or null when it has none. */
	private static JsonObject train(String number, String[] stops, Map<String, String[]> stations, String from, String to, String seatClasses,
			long ahead, LocalDate day) {
		int dep = -1, arr = -1;
		int[] minutes = new int[stops.length];
		for (int i = 0; i < stops.length; i++) {
			String[] stop = stops[i].split(" ");
			int m = Integer.parseInt(stop[1].substring(0, 2)) * 60 + Integer.parseInt(stop[1].substring(3));
			while (i > 0 && m < minutes[i - 1]) {
				m += 24 * 60;
			}
			minutes[i] = m;
			String[] s = stations.get(stop[0]);
			if (dep < 0 && (s[0].equalsIgnoreCase(from) || s[2].equalsIgnoreCase(from))) {
				dep = i;
			} else if (dep >= 0 && (s[0].equalsIgnoreCase(to) || s[2].equalsIgnoreCase(to))) {
				arr = i;
			}
		}
		if (dep < 0 || arr < 0) {
			return null;
		}
		String[] depStation = stations.get(stops[dep].split(" ")[0]), arrStation = stations.get(stops[arr].split(" ")[0]);
		int leave = minutes[dep] + (dep > 0 ? 2 : 0), travel = minutes[arr] - leave;
		int km = Math.abs(Integer.parseInt(arrStation[3]) - Integer.parseInt(depStation[3]));
		boolean busy = leave % (24 * 60) >= 7 * 60 && leave % (24 * 60) < 10 * 60 || leave % (24 * 60) >= 17 * 60 && leave % (24 * 60) < 20 * 60;
		JsonObject t = new JsonObject();
		t.addProperty("number", number);
		t.addProperty("numberId", number + "-" + day.toString().replace("-", ""));
		t.addProperty("departName", depStation[1]);
		t.addProperty("departCode", depStation[0]);
		t.addProperty("departType", dep == 0 ? "始" : "过");
		t.addProperty("departTime", hm(leave));
		t.addProperty("arriveName", arrStation[1]);
		t.addProperty("arriveCode", arrStation[0]);
		t.addProperty("arriveType", arr == stops.length - 1 ? "终" : "过");
		t.addProperty("arriveTime", hm(minutes[arr]));
		t.addProperty("runTime", String.format("%02d:%02d", travel / 60, travel % 60));
		JsonArray seats = new JsonArray();
		for (String seatClass : seatClasses.split("/")) {
			String[] c = seatClass.split(" ");
			int capacity = Integer.parseInt(c[2]);
			int left = (int) Math.min(capacity, capacity * (ahead + 1) / 20 / (busy ? 2 : 1));
			JsonObject seat = new JsonObject();
			seat.addProperty("type", c[0]);
			seat.addProperty("price", String.format("%.1f", Math.round(km * Double.parseDouble(c[1]) * 2) / 2.0));
			seat.addProperty("count", String.valueOf(left));
			seat.addProperty("status", left > 20 ? "有" : left > 0 ? String.valueOf(left) : "无");
			seats.add(seat);
		}
		t.add("seats", seats);
		return t;
	}

	private static String hm(int minutes) {
		return String.format("%02d:%02d", minutes / 60 % 24, minutes % 60);
	}

	static synchronized JsonObject passengers(String user) {
		Map<String, JsonObject> all = new LinkedHashMap<String, JsonObject>();
		for (String[] p : FlightDataServer.rows("train_passengers.csv")) {
			JsonObject o = new JsonObject();
			o.addProperty("passenger_name", p[0]);
			o.addProperty("passenger_id_type_code", p[1]);
			o.addProperty("passenger_id_type_name", p[2]);
			o.addProperty("passenger_id_no", p[3]);
			o.addProperty("passenger_type", p[4]);
			o.addProperty("mobile_no", p[5]);
			all.put(p[1] + "_" + p[3], checked(o));
		}
		all.putAll(savedPassengers.getOrDefault(user, new HashMap<String, JsonObject>()));
		JsonArray list = new JsonArray();
		for (JsonObject p : all.values()) {
			list.add(p);
		}
		JsonObject o = result(1, "");
		o.add("passengers", list);
		return o;
	}

	/** Saves a passenger (replacing the one saved under key, if any); name and id number are needed. */
	static synchronized JsonObject savePassenger(String user, String key, JsonObject p) {
		String name = p.has("passenger_name") ? p.get("passenger_name").getAsString().trim() : "";
		String idNo = p.has("passenger_id_no") ? p.get("passenger_id_no").getAsString().trim().toUpperCase() : "";
		if (name.isEmpty() || idNo.isEmpty()) {
			return result(0, "请填写乘车人姓名和证件号码");
		}
		p.addProperty("passenger_name", name);
		p.addProperty("passenger_id_no", idNo);
		Map<String, JsonObject> saved = savedPassengers.computeIfAbsent(user, u -> new LinkedHashMap<String, JsonObject>());
		saved.remove(key);
		saved.put(p.get("passenger_id_type_code").getAsString() + "_" + idNo, checked(p));
		JsonObject o = result(1, "");
		o.add("passenger", p);
		return o;
	}

	/** Adds the identity check state: an identity card number is checked by its check digit. */
	private static JsonObject checked(JsonObject p) {
		String no = p.get("passenger_id_no").getAsString();
		String state = "96";
		if ("1".equals(p.get("passenger_id_type_code").getAsString())) {
			state = validIdCard(no) ? "99" : "98";
		}
		p.addProperty("total_times", state);
		return p;
	}

	static boolean validIdCard(String no) {
		if (!no.matches("\\d{17}[\\dX]")) {
			return false;
		}
		int[] weights = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (no.charAt(i) - '0') * weights[i];
		}
		return "10X98765432".charAt(sum % 11) == no.charAt(17);
	}

	static synchronized JsonObject action(String name) {
		if (!name.equals("passcode")) {
			return result(0, "未知的操作：" + name);
		}
		String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
		StringBuilder code = new StringBuilder();
		for (int i = 0; i < 4; i++) {
			code.append(letters.charAt(random.nextInt(letters.length())));
		}
		passcodes.add(code.toString());
		JsonObject data = new JsonObject();
		data.addProperty("url", FlightDataServer.baseUrl + "passcode.svg?id=" + (passcodes.size() - 1));
		JsonObject o = result(1, "");
		o.add("data", data);
		return o;
	}
}
