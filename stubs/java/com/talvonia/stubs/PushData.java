package com.talvonia.stubs;

import java.util.HashMap;
import java.util.Map;

/**
 * The push part of {@link FlightDataServer}: GET /push/login?token=&amp;device=&amp;state=&amp;user=&amp;auth= binds the
 * push channel ("userId;channelId") to the device and, with state "login", to the signed-in user of the session (auth
 * code); code 0 for a token that is no push channel, or a login without a session.
 */
public class PushData {

	/** Push channels to "device" or "device,phone" (the user's). */
	static final Map<String, String> bindings = new HashMap<String, String>();

	/** What the push channel is bound to, or null. */
	public static synchronized String bindingOf(String token) {
		return bindings.get(token);
	}

	static synchronized String handle(String path, Map<String, String> q) {
		String token = q.getOrDefault("token", "");
		String binding = q.getOrDefault("device", "");
		AccountData.Account account = AccountData.account(q.get("auth"));
		String phone = account == null ? null : account.phone;
		if (!token.matches("[^;]+;[^;]+")) {
			return FlightDataServer.result(0, "no push channel").toString();
		} else if ("login".equals(q.get("state")) && phone == null) {
			return FlightDataServer.result(0, "not signed in").toString();
		}
		bindings.put(token, "login".equals(q.get("state")) ? binding + "," + phone : binding);
		return FlightDataServer.result(1, "").toString();
	}
}
