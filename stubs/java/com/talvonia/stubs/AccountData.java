package com.talvonia.stubs;

import static com.talvonia.stubs.FlightDataServer.result;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The account part of {@link FlightDataServer} (paths under /account/): the users registered while
 * the server runs (none at its start), their sessions, verification codes, passengers and bound
 * Weibo accounts. Requests of a signed-in user carry its auth code as "user". POST bodies are JSON
 * objects whose members join the query's.
 * <ul>
 * <li>GET /account/verify?phone=&amp;type=: "sends" a new 6-digit code to an 11-digit phone (type "1": to reset the password).</li>
 * <li>POST /account/preregister {name, phone, password, invite}: checks the form and sends a code; stat "1" for a phone already registered.</li>
 * <li>POST /account/register {name, phone, password, code}: registers with the code sent, signs the user in.</li>
 * <li>POST /account/login {phone, password}: signs in; stat "2" for a phone not registered.</li>
 * <li>GET /account/status?type=&amp;user=: code 1 while the session is valid.</li>
 * <li>POST /account/reset {phone, code, password}: sets a new password with the code sent for type "1".</li>
 * <li>GET /account/passengers?user=: the user's passengers.</li>
 * <li>GET /account/info?user=: the user's account (the invitation code it has); POST /account/invite {user, invite} sets that code once.</li>
 * <li>GET /account/page?id=203&amp;user= (the Weibo binding page), /account/weibo/unbind?user=, POST
 * /account/weibo/recommend {user, text}: Weibo binding and posts. Weibo itself is not reached: its authorization is a stand-in that refuses
 * unless a test's own call sets {@link #weiboGrant}; posts are kept in the account.</li>
 * </ul>
 */
public class AccountData {

	static class Account {
		String name;
		String phone;
		String password;
		String userid;
		/** The invitation code the user registered with, or set later; "" if none. */
		String invite = "";
		final List<JsonObject> passengers = new ArrayList<JsonObject>();
		JsonObject weibo;
		final List<String> weiboPosts = new ArrayList<String>();
	}

	/** Accounts by phone. */
	static final Map<String, Account> accounts = new LinkedHashMap<String, Account>();
	/** Sessions: auth code to phone. */
	static final Map<String, String> sessions = new HashMap<String, String>();
	/** Registration forms waiting for their code, by phone. */
	static final Map<String, JsonObject> pending = new HashMap<String, JsonObject>();
	/** The Weibo account that Weibo's authorization grants (a name); null: it refuses. Only tests set it. */
	public static String weiboGrant;

	static synchronized void clear() {
		accounts.clear();
		sessions.clear();
		pending.clear();
		weiboGrant = null;
	}

	/**
	 * The account whose session the auth code is, or null: the auth code as the app's requests send it, or an
	 * Authorization header ("Basic " and the Base64 of the auth code, or of "user id:auth code"). The endpoints
	 * that answer per user know the user so.
	 */
	static synchronized Account account(String auth) {
		if (auth != null && auth.startsWith("Basic ")) {
			auth = new String(Base64.getMimeDecoder().decode(auth.substring(6)), StandardCharsets.UTF_8);
			auth = auth.substring(auth.lastIndexOf(':') + 1);
		}
		return auth == null ? null : accounts.get(sessions.getOrDefault(auth, ""));
	}

	/** The last verification code sent to the phone for the type ("0" registering, "1" resetting), or null. */
	public static synchronized String codeSentTo(String phone, String type) {
		return FlightDataServer.codeSent(type + ":" + phone);
	}

	/** Adds a passenger (name, ID type and number) to the account of the phone; as booking a ticket for one would. */
	public static synchronized void addPassenger(String phone, String name, String idtype, String idcard) {
		JsonObject p = new JsonObject();
		p.addProperty("psid", String.valueOf(accounts.get(phone).passengers.size() + 1));
		p.addProperty("name", name);
		p.addProperty("type", "1");
		p.addProperty("idtype", idtype);
		p.addProperty("idcard", idcard);
		accounts.get(phone).passengers.add(p);
	}

	/** What the account of the phone posted to Weibo. */
	public static synchronized List<String> weiboPosts(String phone) {
		return new ArrayList<String>(accounts.get(phone).weiboPosts);
	}

	static synchronized String handle(String path, Map<String, String> query, String body) {
		Map<String, String> q = new HashMap<String, String>(query);
		if (!body.isEmpty()) {
			for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
				q.put(e.getKey(), e.getValue().isJsonNull() ? "" : e.getValue().getAsString());
			}
		}
		String phone = q.getOrDefault("phone", "");
		Account user = accounts.get(sessions.getOrDefault(q.getOrDefault("user", ""), ""));
		switch (path) {
		case "/account/verify":
			return verify(phone, q.getOrDefault("type", "0")).toString();
		case "/account/preregister":
			return preRegister(q).toString();
		case "/account/register":
			return register(phone, q.getOrDefault("code", "")).toString();
		case "/account/login":
			return login(phone, q.getOrDefault("password", "")).toString();
		case "/account/status":
			return user == null ? status(0, "登录已失效，请重新登录") : status(1, "");
		case "/account/reset":
			return reset(phone, q.getOrDefault("code", ""), q.getOrDefault("password", "")).toString();
		}
		if (user == null) {
			return status(0, "请先登录");
		}
		switch (path) {
		case "/account/passengers":
			JsonObject o = result(1, "");
			JsonArray list = new JsonArray();
			for (JsonObject p : user.passengers) {
				list.add(p);
			}
			o.add("passengers", list);
			return o.toString();
		case "/account/info":
			JsonObject info = result(1, "");
			info.addProperty("invitecode", user.invite);
			return info.toString();
		case "/account/invite":
			if (!user.invite.isEmpty()) {
				return status(0, "已填写过邀请码");
			}
			user.invite = q.getOrDefault("invite", "");
			return user.invite.isEmpty() ? status(0, "请输入邀请码") : status(1, "邀请码已保存");
		case "/account/page":
			if (!"203".equals(q.get("id"))) {
				throw new IllegalArgumentException("no such page: " + q.get("id"));
			}
			if (weiboGrant == null) {
				return status(0, "微博未授权");
			}
			user.weibo = new JsonObject();
			user.weibo.addProperty("uid", "w" + user.userid);
			user.weibo.addProperty("name", weiboGrant);
			user.weibo.addProperty("verify", false);
			user.weibo.addProperty("token", UUID.randomUUID().toString());
			JsonObject bound = result(1, "绑定成功");
			bound.add("weibo", user.weibo);
			return bound.toString();
		case "/account/weibo/unbind":
			if (user.weibo == null) {
				return status(0, "没有绑定微博");
			}
			user.weibo = null;
			return status(1, "已解除绑定");
		case "/account/weibo/recommend":
			if (user.weibo == null) {
				return status(-1, "请先绑定新浪微博");
			}
			user.weiboPosts.add(q.getOrDefault("text", ""));
			return status(1, "推荐成功");
		}
		throw new IllegalArgumentException("no such endpoint: " + path);
	}

	/** A new code for an 11-digit phone: code 1, else code 0 and why. */
	static JsonObject verify(String phone, String type) {
		if (!phone.matches("\\d{11}")) {
			return result(0, "请输入正确的11位手机号码");
		}
		FlightDataServer.sendCode(type + ":" + phone);
		return result(1, "验证码已发送至" + phone);
	}

	static JsonObject preRegister(Map<String, String> q) {
		String phone = q.getOrDefault("phone", "");
		if (accounts.containsKey(phone)) {
			JsonObject o = result(0, "该手机号已注册，请直接登录");
			o.addProperty("stat", "1");
			return o;
		}
		if (!q.getOrDefault("password", "").matches("[0-9A-Za-z]{4,20}")) {
			return result(0, "密码须为4-20位数字或英文字母");
		}
		JsonObject sent = verify(phone, "0");
		if (sent.get("code").getAsInt() == 1) {
			JsonObject form = new JsonObject();
			form.addProperty("name", q.getOrDefault("name", ""));
			form.addProperty("password", q.get("password"));
			form.addProperty("invite", q.getOrDefault("invite", ""));
			pending.put(phone, form);
		}
		return sent;
	}

	static JsonObject register(String phone, String code) {
		JsonObject form = pending.get(phone);
		if (form == null || !FlightDataServer.checkCode("0:" + phone, code)) {
			return result(0, "验证码不正确");
		}
		pending.remove(phone);
		FlightDataServer.codes.remove("0:" + phone);
		Account a = new Account();
		a.name = form.get("name").getAsString();
		a.phone = phone;
		a.password = form.get("password").getAsString();
		a.invite = form.get("invite").getAsString();
		a.userid = String.valueOf(100000 + accounts.size() + 1);
		accounts.put(phone, a);
		return signIn(a, "注册成功");
	}

	static JsonObject login(String phone, String password) {
		Account a = accounts.get(phone);
		if (a == null) {
			JsonObject o = result(0, "该手机号尚未注册，是否现在注册？");
			o.addProperty("stat", "2");
			return o;
		}
		if (!a.password.equals(password)) {
			return result(0, "密码错误，请重新输入");
		}
		return signIn(a, "登录成功");
	}

	static JsonObject reset(String phone, String code, String password) {
		Account a = accounts.get(phone);
		if (a == null) {
			return result(0, "该手机号尚未注册");
		}
		if (!FlightDataServer.checkCode("1:" + phone, code)) {
			return result(0, "验证码不正确");
		}
		if (!password.matches("[0-9A-Za-z]{4,20}")) {
			return result(0, "密码须为4-20位数字或英文字母");
		}
		FlightDataServer.codes.remove("1:" + phone);
		a.password = password;
		return result(1, "密码已重置，请用新密码登录");
	}

	/** A new session for the account: the user as the app stores it. */
	private static JsonObject signIn(Account a, String desc) {
		String authcode = UUID.randomUUID().toString().replace("-", "");
		sessions.put(authcode, a.phone);
		JsonObject o = result(1, desc);
		o.addProperty("userid", a.userid);
		o.addProperty("puserid", "p" + a.userid);
		o.addProperty("name", a.name);
		o.addProperty("phone", a.phone);
		o.addProperty("authcode", authcode);
		o.addProperty("bindcardstate", BoardingData.cards.containsKey("user:" + a.userid) ? "1" : "0");
		return o;
	}

	private static String status(int code, String desc) {
		return result(code, desc).toString();
	}
}
