package com.talvonia.net;

import android.content.Context;

import com.google.gson.Gson;
import com.talvonia.httpdata.AirportExtendInfoDetail;
import com.talvonia.httpdata.AirportFlowerOrderDetail;
import com.talvonia.httpdata.AirportPickupFlightsResult;
import com.talvonia.httpdata.BaseData;
import com.talvonia.httpdata.DynamicSearchResult;
import com.talvonia.httpdata.FlightPassenger;
import com.talvonia.httpdata.GetVerifyCodeStatus;
import com.talvonia.httpdata.InvitationCodeInfo;
import com.talvonia.httpdata.MessageCenterData;
import com.talvonia.httpdata.OrderAuthData;
import com.talvonia.httpdata.Passenger;
import com.talvonia.httpdata.PlaneType;
import com.talvonia.httpdata.PlaneZDRateAnalysis;
import com.talvonia.httpdata.RefundChangePassenger;
import com.talvonia.httpdata.ReplaceFlightData;
import com.talvonia.httpdata.SMSSafeData;
import com.talvonia.httpdata.SinaWeiBo;
import com.talvonia.httpdata.User;
import com.talvonia.httpdata.UserAccountInfo;
import com.talvonia.httpdata.VersionUp;
import com.talvonia.httpdata.TicketOrderDetail;
import com.talvonia.httpdata.pay.IPayResult;
import com.talvonia.httpdata.pay.PayPatternResult;
import com.talvonia.utility.method.AppUtil;
import com.talvonia.utility.method.AppUtils;
import com.talvonia.utility.method.UserUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/**
 * Requests to the flight-data server. Every request goes to {@link #baseUrl}, the one setting for
 * that server's address: it defaults to the app's host, and the start command and the tests point
 * it at the stand-in server on this machine (system property flightdata.url, or set the field).
 */
public class FlightDataApi {

	/** Base URL of the flight-data server, ending in "/". */
	public static String baseUrl = System.getProperty("flightdata.url", "http://api.talvonia.example/");

	/** Flights of a route on a day (date yyyyMMdd or yyyy-MM-dd); airline may be empty. */
	public static JSONObject searchFlights(String dep, String arr, String date, String airline) throws IOException {
		return request("flights?scty=" + enc(dep) + "&ecty=" + enc(arr) + "&fdate=" + enc(date) + "&fcom=" + enc(airline), null);
	}

	/**
	 * The SMS safety contacts of a flight (by number, date yyyy-MM-dd and airports) and the text to
	 * send them; type and user go along as the caller gives them. Code 0 and the reason when the flight
	 * is unknown or the server can't be reached.
	 */
	public static SMSSafeData getSMSSafeData(Context context, String flyNo, String date, String dep, String arr, String type, String user) {
		try {
			return new SMSSafeData(request("status/smssafe?no=" + enc(flyNo) + "&date=" + enc(date) + "&dep=" + enc(dep) + "&arr="
					+ enc(arr) + "&type=" + enc(type) + "&user=" + enc(user), null));
		} catch (IOException e) {
			return new SMSSafeData(failure(e));
		}
	}

	/** The lowest price of each day from a date on (yyyy-MM-dd). */
	public static JSONObject getDatePrices(String dep, String arr, String from, int days) throws IOException {
		return request("prices?dep=" + enc(dep) + "&arr=" + enc(arr) + "&from=" + enc(from) + "&days=" + days, null);
	}

	/** Sends the user's favourites (a JSON array) and returns the server's merged list. */
	public static JSONObject syncFavorites(String authcode, String favoritesJson) throws IOException {
		return request("favorites?user=" + enc(authcode), favoritesJson);
	}

	/** The home tab's data: mall ad and home ad. */
	public static JSONObject getHomeData(String authcode) throws IOException {
		return request("home?user=" + enc(authcode), null);
	}

	/**
	 * Flight status (flight-status search, detail and refresh): by flight number, with the route
	 * when begincode/endcode are given, or by route alone; date yyyy-MM-dd. Replies with mod
	 * "detail" for one flight, "list" for several; code 0 and the reason when nothing is found or
	 * the server can't be reached. cf, part and match are the search's own keys and go along as given.
	 */
	public static DynamicSearchResult searchDynamicFlight(Context context, String flyid, String cf, String part,
			String match, String begincode, String endcode, String date) {
		return searchDynamicFlight(context, flyid, cf, part, match, begincode, endcode, date, null);
	}

	/** The same with extra "name=value" URL parameters (from a link that opened the detail). */
	public static DynamicSearchResult searchDynamicFlight(Context context, String flyid, String cf, String part,
			String match, String begincode, String endcode, String date, List<String> otherParams) {
		try {
			StringBuilder path = new StringBuilder("status/search?no=").append(enc(flyid)).append("&dep=").append(enc(begincode))
					.append("&arr=").append(enc(endcode)).append("&date=").append(enc(date)).append("&cf=").append(enc(cf))
					.append("&part=").append(enc(part)).append("&match=").append(enc(match)).append("&device=")
					.append(enc(AppUtils.getDeviceId()));
			for (int i = 0; otherParams != null && i < otherParams.size(); i++) {
				path.append('&').append(otherParams.get(i));
			}
			return new DynamicSearchResult(request(path.toString(), null));
		} catch (IOException e) {
			DynamicSearchResult failed = new DynamicSearchResult();
			failed.setDesc(e.getMessage());
			return failed;
		}
	}

	/** Follows a flight; param is "subscriber,channel," + the flight's subscribeParam. */
	public static BaseData subscribeFlight(Context context, String param) {
		return status("status/subscribe?param=" + enc(param));
	}

	/** Stops following the flight of the param (see subscribeFlight); flyno and date name it too. */
	public static BaseData unsubscribeFlight(Context context, String param, String flyno, String date) {
		return status("status/unsubscribe?param=" + enc(param) + "&no=" + enc(flyno) + "&date=" + enc(date));
	}

	/** The messages (state changes, gate, belt) of the flights this device follows, whose moment has come. */
	public static JSONObject getSubscribeMessages(Context context) throws IOException {
		return request("status/messages?device=" + enc(AppUtils.getDeviceId()), null);
	}

	/** The aircraft of a flight for its cabin map. */
	public static PlaneType getPlaneType(Context context, String flyNo, String date, String plane, String dep, String arr) {
		try {
			return new PlaneType(request("status/planetype?no=" + enc(flyNo) + "&date=" + enc(date) + "&plane=" + enc(plane)
					+ "&dep=" + enc(dep) + "&arr=" + enc(arr), null));
		} catch (IOException e) {
			return new PlaneType(failure(e));
		}
	}

	/** Punctuality analysis of a flight: progress, previous leg, airports and delay history. */
	public static PlaneZDRateAnalysis getPlaneZDRateAnalysis(Context context, String userId, String flyno, String flydate,
			String dep, String arr) {
		try {
			return new PlaneZDRateAnalysis(request("status/zdrate?user=" + enc(userId) + "&no=" + enc(flyno) + "&date="
					+ enc(flydate) + "&dep=" + enc(dep) + "&arr=" + enc(arr), null));
		} catch (IOException e) {
			return new PlaneZDRateAnalysis(failure(e));
		}
	}

	/** The other flights of a flight's route that day; flyparams is {"flyno","flydate","scty","ecty",...}. */
	public static ReplaceFlightData searchReplaceFlight(Context context, String flyparams) {
		try {
			JSONObject p = new JSONObject(flyparams);
			return new ReplaceFlightData(request("status/replace?no=" + enc(p.optString("flyno")) + "&date="
					+ enc(p.optString("flydate")) + "&dep=" + enc(p.optString("scty")) + "&arr=" + enc(p.optString("ecty")), null));
		} catch (Exception e) {
			return new ReplaceFlightData(failure(e));
		}
	}

	/**
	 * An airport's departures (or arrivals) on a day with their live state; the reply also has
	 * "airportName" and "summary" (counts of flights, delayed and cancelled).
	 */
	public static JSONObject getAirportDynamic(String airportCode, String date, boolean departures) throws IOException {
		return request("status/airport?code=" + enc(airportCode) + "&date=" + enc(date) + "&kind=" + (departures ? "dep" : "arr")
				+ "&device=" + enc(AppUtils.getDeviceId()), null);
	}

	/** The refresh-delay rules (XML) of the followed-flight refresh; null when the server can't be reached. */
	public static InputStream openRulesStream(Context context) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(baseUrl + "status/rules").openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(15000);
			return conn.getResponseCode() == HttpURLConnection.HTTP_OK ? conn.getInputStream() : null;
		} catch (IOException e) {
			return null;
		}
	}

	/** Asks the server to text a verification code to the phone; type "1" is for resetting the password. Code 0 and the reason when it can't. */
	public static BaseData getVerifyNumber(Context context, String phone, String type) {
		return status("account/verify?phone=" + enc(phone) + "&type=" + enc(type));
	}

	/** The passengers of the order that can be refunded or changed (flag as the order screen gives it); code 0 and the reason when none. */
	public static RefundChangePassenger fetchRefundChangePassengers(Context context, String orderId, String flag, String resource) {
		try {
			return new RefundChangePassenger(request("orders/refundchange?order=" + enc(orderId) + "&flag=" + enc(flag) + "&resource="
					+ enc(resource) + signedIn(context), null));
		} catch (IOException e) {
			return new RefundChangePassenger(failure(e));
		}
	}

	/** Signs in with the phone and password: the user (code 1), or code 0 and why (stat "2": the phone is not registered). */
	public static User login(Context context, String phone, String password) {
		return user("account/login", body("phone", phone, "password", password));
	}

	/** The state of the signed-in user's session for the given purpose ("login"): code 1 while it is valid. */
	public static BaseData requestStatus(Context context, String type) {
		return status("account/status?type=" + enc(type) + "&user=" + enc(UserUtils.getUser(context).getAuthcode()));
	}

	/** Checks a registration form and has the server text a code to the phone (code 1); stat "1": registered already. */
	public static GetVerifyCodeStatus preRegister(Context context, String name, String phone, String password, String invite) {
		GetVerifyCodeStatus result = new GetVerifyCodeStatus();
		try {
			JSONObject json = request("account/preregister", body("name", name, "phone", phone, "password", password, "invite", invite));
			result.setCode(json.optInt("code"));
			result.setDesc(json.optString("desc"));
			result.setStat(json.optString("stat", null));
		} catch (IOException e) {
			result.setDesc(e.getMessage());
		}
		return result;
	}

	/** Registers the form sent to preRegister with the code the phone received: the new user, signed in (code 1). */
	public static User verifyPhone(Context context, String name, String phone, String password, String code) {
		return user("account/register", body("name", name, "phone", phone, "password", password, "code", code));
	}

	/** Sets a new password with the code sent by getVerifyNumber(phone, "1"). */
	public static BaseData resetPassword(Context context, String phone, String code, String password) {
		return status("account/reset", body("phone", phone, "code", code, "password", password));
	}

	/** The signed-in user's account: the invitation code it has ("" if none). */
	public static UserAccountInfo fetchUserAccount(Context context) {
		UserAccountInfo account = new UserAccountInfo();
		try {
			JSONObject json = request("account/info?user=" + enc(UserUtils.getUser(context).getAuthcode()), null);
			account.code = json.optInt("code");
			account.desc = json.optString("desc");
			InvitationCodeInfo invitation = new InvitationCodeInfo();
			invitation.setInvitecode(json.optString("invitecode"));
			account.setInviteCodeInfo(invitation);
		} catch (IOException e) {
			account.desc = e.getMessage();
		}
		return account;
	}

	/** Gives the signed-in user's account the invitation code it was invited with (once). */
	public static BaseData setInviteCode(Context context, String inviteCode) {
		return status("account/invite", body("user", UserUtils.getUser(context).getAuthcode(), "invite", inviteCode));
	}

	/** The signed-in user's passengers of the kind ("passenger") matching the key ("" for all). */
	public static Passenger fetchPassengers(Context context, String type, String key) {
		Passenger result = new Passenger();
		try {
			JSONObject json = request("account/passengers?type=" + enc(type) + "&key=" + enc(key) + "&user="
					+ enc(UserUtils.getUser(context).getAuthcode()), null);
			result.setCode(json.optInt("code"));
			result.setDesc(json.optString("desc"));
			JSONArray list = json.optJSONArray("passengers");
			for (int i = 0; list != null && i < list.length(); i++) {
				JSONObject p = list.getJSONObject(i);
				FlightPassenger passenger = new FlightPassenger();
				passenger.setPsid(p.optString("psid"));
				passenger.setName(p.optString("name"));
				passenger.setType(p.optString("type"));
				passenger.setIdtype(p.optString("idtype"));
				passenger.setIdcard(p.optString("idcard"));
				result.getListPs().add(passenger);
			}
		} catch (Exception e) {
			result.setDesc(e.getMessage());
		}
		return result;
	}

	/**
	 * Opens the Weibo binding page (UrlBuilder.buildUrl page 203) for the signed-in user: code 1 and
	 * the bound account when Weibo authorized it, else code 0 and why.
	 */
	public static SinaWeiBo bindSinaWeibo(Context context, String url) {
		try {
			JSONObject json = request(url, null);
			JSONObject w = json.optJSONObject("weibo");
			SinaWeiBo weibo = w == null ? new SinaWeiBo()
					: new SinaWeiBo(w.optString("uid"), w.optString("name"), w.optBoolean("verify"), w.optString("token"));
			weibo.setCode(json.optInt("code"));
			weibo.setDesc(json.optString("desc"));
			return weibo;
		} catch (IOException e) {
			SinaWeiBo weibo = new SinaWeiBo();
			weibo.setDesc(e.getMessage());
			return weibo;
		}
	}

	/** Unbinds the signed-in user's Weibo account. */
	public static BaseData unbindSinaWeibo(Context context) {
		return status("account/weibo/unbind?user=" + enc(UserUtils.getUser(context).getAuthcode()));
	}

	/** Posts the text to the signed-in user's Weibo; code -1 when no Weibo account is bound. */
	public static BaseData recommandBySinaWeibo(Context context, String text) {
		return status("account/weibo/recommend", body("user", UserUtils.getUser(context).getAuthcode(), "text", text));
	}

	private static User user(String path, String body) {
		User user = new User();
		try {
			JSONObject json = request(path, body);
			user.setCode(json.optInt("code"));
			user.setDesc(json.optString("desc"));
			user.setStat(json.optString("stat", null));
			user.setUserId(json.optString("userid"));
			user.setPuserid(json.optString("puserid"));
			user.setName(json.optString("name"));
			user.setPhone(json.optString("phone"));
			user.setAuthcode(json.optString("authcode"));
			user.setBindCardState(json.optString("bindcardstate"));
		} catch (IOException e) {
			user.setDesc(e.getMessage());
		}
		return user;
	}

	/** A JSON object of the name/value pairs (null values left out). */
	private static String body(String... pairs) {
		JSONObject json = new JSONObject();
		try {
			for (int i = 0; i < pairs.length; i += 2) {
				json.putOpt(pairs[i], pairs[i + 1]);
			}
		} catch (org.json.JSONException e) {
			throw new IllegalArgumentException(e);
		}
		return json.toString();
	}

	/** Trains between two stations (codes of stations or of their cities) on a date (yyyy-MM-dd); trainNo may be empty. */
	public static JSONObject queryTrains(String from, String to, String date, String trainNo) throws IOException {
		return request("trains?from=" + enc(from) + "&to=" + enc(to) + "&date=" + enc(date) + "&no=" + enc(trainNo), null);
	}

	/** One ticket order with its state, prices and texts; null when it can't be had. */
	public static TicketOrderDetail getTicketOrderDetail(Context context, String orderId) {
		return read("orders/detail?order=" + enc(orderId) + signedIn(context), TicketOrderDetail.class);
	}

	/** Asks for the refund (flag "0") or change ("1") of the named passengers of the order. */
	public static BaseData submitRefundChange(Context context, String orderId, String flag, List<String> names) {
		return status("orders/refundchange/submit?order=" + enc(orderId) + "&flag=" + enc(flag) + "&names="
				+ enc(android.text.TextUtils.join(",", names)) + signedIn(context));
	}

	/**
	 * Asks the server to text the verification code of an order's payment (type: the order's kind).
	 * getVerifyNumber(context, phone, type) is the account's code; this one is named apart because
	 * both take three strings.
	 */
	public static BaseData getOrderVerifyNumber(Context context, String type, String orderId) {
		return status("orders/verify?type=" + enc(type) + "&order=" + enc(orderId) + signedIn(context));
	}

	/** Checks the verification code of an order's payment; code 1 when it is right. */
	public static BaseData commitVerifyNumber(Context context, String type, String code, String orderId) {
		return status("orders/verify/commit?type=" + enc(type) + "&code=" + enc(code) + "&order=" + enc(orderId) + signedIn(context));
	}

	/** Who of the order's passengers sees it; null when it can't be had. */
	public static OrderAuthData getOrderAuthData(Context context, String orderId) {
		return read("orders/auth?order=" + enc(orderId) + signedIn(context), OrderAuthData.class);
	}

	/** Shares the order with all its passengers ("1") or stops it ("0"); answers the new state. */
	public static OrderAuthData updateOrderShareSwitch(Context context, String orderId, String share) {
		return read("orders/auth/switch?order=" + enc(orderId) + "&share=" + enc(share) + signedIn(context), OrderAuthData.class);
	}

	/** open "0" sends the order to the passenger's account, "1" lets him see it, "2" takes it back; answers the new state. */
	public static OrderAuthData updateOrderPassengerShare(Context context, String orderId, String name, String open) {
		return read("orders/auth/passenger?order=" + enc(orderId) + "&name=" + enc(name) + "&open="
				+ enc(open) + signedIn(context), OrderAuthData.class);
	}

	/** The purchaser has read the airline's notice about the order. */
	public static BaseData acknowledgeNotice(Context context, String orderId) {
		return status("orders/notice?order=" + enc(orderId) + signedIn(context));
	}

	/** A reply with code 1 read into the type (its members name the fields); null on any failure. */
	private static <T> T read(String path, Class<T> type) {
		try {
			JSONObject json = request(path, null);
			return json.optInt("code") == 1 ? new Gson().fromJson(json.toString(), type) : null;
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * How an order can be paid (pay ways, coupons, balance, total). type: "0" ticket order, "2" airport
	 * product, "3" airport pickup screen (no order id yet); param goes along as given. Asked for the
	 * signed-in user; code 0 and the reason when the server can't offer a payment.
	 */
	public static PayPatternResult getPayPattern(Context context, String type, String param, String orderId) {
		try {
			return new PayPatternResult(request("pay/pattern?type=" + enc(type) + "&param=" + enc(param) + "&order=" + enc(orderId)
					+ signedIn(context), null));
		} catch (IOException e) {
			return new PayPatternResult(failure(e));
		}
	}

	/**
	 * Pays an order: the pay way (payType, pay way's type), and payInfo, the JSON array of the balance
	 * and coupon parts, are posted for the signed-in user. The reply fills a new resultType: code 1 when
	 * the order is paid, else code 0 and the server's reason.
	 */
	public static <T extends IPayResult> T payOrder(Context context, Class<T> resultType, String orderId, String orderType,
			String param, String payType, String payWay, String payInfo) {
		T result;
		try {
			result = resultType.newInstance();
		} catch (Exception e) {
			throw new IllegalArgumentException(resultType + " can't hold a pay reply", e);
		}
		try {
			JSONObject json = request("pay/order?order=" + enc(orderId) + "&type=" + enc(orderType) + "&param=" + enc(param)
					+ "&paytype=" + enc(payType) + "&payway=" + enc(payWay) + signedIn(context), payInfo == null ? "[]" : payInfo);
			result.setCode(json.optInt("code"));
			result.setDesc(json.optString("desc"));
			result.setOrderId(json.optString("order"));
			result.setStatusCode(json.optString("status"));
			result.setMsg(json.optString("msg"));
			result.setTitle(json.optString("title"));
			result.setUrl(json.optString("url"));
		} catch (IOException e) {
			result.setDesc(e.getMessage());
		}
		return result;
	}

	/** One airport-product order (flowers, pickup service): product, airport, pickup date, total. */
	public static AirportFlowerOrderDetail getAirportFlowerOrderDetail(Context context, String orderId) {
		AirportFlowerOrderDetail detail = new AirportFlowerOrderDetail();
		try {
			JSONObject json = request("airport/order?order=" + enc(orderId) + signedIn(context), null);
			detail.setCode(json.optInt("code"));
			detail.setDesc(json.optString("desc"));
			detail.setId(json.optString("order"));
			detail.setName(json.optString("name"));
			detail.setAirportName(json.optString("airport"));
			detail.setPickupDate(json.optString("pickupdate"));
			detail.setTotalPrice(json.optString("total"));
		} catch (IOException e) {
			detail.setDesc(e.getMessage());
		}
		return detail;
	}

	/** The flights with that number (or its start) landing at the city's airport (ecity, hzcode may be empty) on the day. */
	public static AirportPickupFlightsResult fetchAirportPickupFlights(Context context, String flyNo, String ecity, String hzcode,
			String date) {
		try {
			return new AirportPickupFlightsResult(request("airport/pickupflights?no=" + enc(flyNo) + "&ecity=" + enc(ecity)
					+ "&hzcode=" + enc(hzcode) + "&date=" + enc(date), null));
		} catch (IOException e) {
			return new AirportPickupFlightsResult(failure(e));
		}
	}

	/** What an airport offers beside its flights: the pickup screen's texts, price, pay param and share texts; null when nothing. */
	public static AirportExtendInfoDetail getAirportExtendInfo(Context context, String airportCode) {
		try {
			JSONObject json = request("airport/extend?code=" + enc(airportCode), null);
			return json.optInt("code") == 1 ? new AirportExtendInfoDetail(json) : null;
		} catch (IOException e) {
			return null;
		}
	}

	/** The message center's messages for the signed-in user (notices to all when nobody is), oldest first; null on failure. */
	public static MessageCenterData fetchMessages(Context context) {
		try {
			JSONArray list = request("messages?" + signedIn(context).substring(1), null).getJSONArray("msgs");
			MessageCenterData data = new MessageCenterData();
			for (int i = 0; i < list.length(); i++) {
				JSONObject m = list.getJSONObject(i);
				data.getMsgs().add(new MessageCenterData.msg(m.getString("id"), m.optString("title"), m.optString("content"),
						m.optString("url"), m.optString("u"), m.optString("time"), m.optBoolean("p"), true));
			}
			return data;
		} catch (IOException e) {
			return null;
		} catch (org.json.JSONException e) {
			return null;
		}
	}

	/** Asks whether a newer version than this app's is out (code 1 with it, 2 when none; 0 on failure). */
	public static VersionUp checkVersion(Context context) {
		try {
			JSONObject json = request("version/check?ver=" + enc(AppUtils.getVersionName(context)) + "&p=android", null);
			return new VersionUp(json.optInt("code"), json.optString("desc"), json.optString("ver"), json.optString("url"),
					json.optString("des"));
		} catch (IOException e) {
			return new VersionUp(0, e.getMessage(), "", "", "");
		}
	}

	/**
	 * Sends the page the user is on (an airline's page: its html and address) to the server, which
	 * reads the booking from it; the last four arguments go along as given.
	 */
	public static BaseData submitPageInfo(Context context, String html, String pageUrl, String airline, String a, String b, String c,
			String d) {
		return status("page/submit?url=" + enc(pageUrl) + "&airline=" + enc(airline) + "&a=" + enc(a) + "&b="
				+ enc(b) + "&c=" + enc(c) + "&d=" + enc(d) + "&user=" + enc(UserUtils.getUserId(context)),
				JSONObject.quote(html));
	}

	/**
	 * Logs the push channel's id (AppUtil.getClientToken, "userId;channelId") in for this device and, when state is
	 * "login", for the signed-in user too. Code 1 when the server took it.
	 */
	public static BaseData pushLogin(Context context, String state) {
		return status("push/login?token=" + enc(AppUtil.getClientToken(context)) + "&device=" + enc(AppUtils.getDeviceId())
				+ "&state=" + enc(state) + signedIn(context));
	}

	/** "&user=&auth=" of the signed-in user (both empty when nobody is). */
	private static String signedIn(Context context) {
		User user = UserUtils.getUser(context);
		return "&user=" + enc(user.getUserId()) + "&auth=" + enc(user.getAuthcode());
	}

	/** The user's train passengers ("passengers": the server's fields of each). */
	public static JSONObject getTrainPassengers(String user) throws IOException {
		return request("train/passengers?user=" + enc(user), null);
	}

	/** Saves a train passenger (JSON of its fields) in place of the one of originalKey ("" for a new one). */
	public static JSONObject saveTrainPassenger(String user, String originalKey, String passengerJson) throws IOException {
		return request("train/passengers?user=" + enc(user) + "&key=" + enc(originalKey), passengerJson);
	}

	/** The train pages' settings (names and values). */
	public static JSONObject getTrainConfig() throws IOException {
		return request("train/config", null);
	}

	/** Runs a named action on the server with the parameters (values as text): code, desc and the action's data. */
	public static JSONObject requestAction(String action, Map<String, Object> params) throws IOException {
		StringBuilder path = new StringBuilder("action?name=").append(enc(action));
		for (Map.Entry<String, Object> param : params.entrySet()) {
			path.append('&').append(enc(param.getKey())).append('=').append(enc(String.valueOf(param.getValue())));
		}
		return request(path.toString(), null);
	}

	static BaseData status(String path) {
		return status(path, null);
	}

	/** The code and desc of the reply to a GET (body null) or POST. */
	static BaseData status(String path, String body) {
		BaseData data = new BaseData();
		try {
			JSONObject json = request(path, body);
			data.setCode(json.optInt("code"));
			data.setDesc(json.optString("desc"));
		} catch (IOException e) {
			data.setDesc(e.getMessage());
		}
		return data;
	}

	/** A reply object with code 0 and the failure as desc. */
	private static JSONObject failure(Exception e) {
		JSONObject json = new JSONObject();
		try {
			json.put("code", 0).put("desc", String.valueOf(e.getMessage()));
		} catch (org.json.JSONException ignored) {
		}
		return json;
	}

	/**
	 * GET (body null) or POST (JSON body) to baseUrl + path (or to path, a whole URL); returns the JSON reply. A reply with an
	 * "error" member or a non-200 status throws IOException with the server's message.
	 */
	public static JSONObject request(String path, String body) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(path.startsWith("http") ? path : baseUrl + path).openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(15000);
		try {
			if (body != null) {
				conn.setDoOutput(true);
				conn.setRequestMethod("POST");
				conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
				OutputStream out = conn.getOutputStream();
				out.write(body.getBytes("UTF-8"));
				out.close();
			}
			int status = conn.getResponseCode();
			InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; in != null && (n = in.read(buf)) > 0;) {
				bytes.write(buf, 0, n);
			}
			JSONObject json = new JSONObject(bytes.size() == 0 ? "{}" : bytes.toString("UTF-8"));
			if (status != 200 || json.has("error")) {
				throw new IOException(json.optString("error", "HTTP " + status));
			}
			return json;
		} catch (org.json.JSONException e) {
			throw new IOException("bad reply from " + path, e);
		} finally {
			conn.disconnect();
		}
	}

	/** The value URL-encoded as UTF-8; "" for null. The app's one URL encoder. */
	public static String enc(String value) {
		return value == null ? "" : URLEncoder.encode(value, StandardCharsets.UTF_8);
	}
}
