package cm.pass.sdk.server;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the carrier's sign-in service that the sign-in SDK (cm.pass.sdk) asks; the service itself is not rebuilt.
 * It knows no number until a test's own call registers one with the SMS code it is to receive, and refuses every other
 * number and a wrong code. Replies: resultcode ("000" done, "102" number unknown, "104" wrong code) and resultdesc;
 * a sign-in adds a new token, the number's uid and the phone.
 */
public class SignInService {
	private static final Map<String, String> codes = new HashMap<String, String>();

	/** Registers a number and its SMS code (only a test's own call does). */
	public static synchronized void register(String phone, String code) {
		codes.put(phone, code);
	}

	/** Signs in a number that the carrier vouches for (the device's own, or a known account's). */
	public static synchronized JSONObject login(String phone) {
		return codes.containsKey(phone) ? signedIn(phone) : reply("102", "号码未开通登录服务");
	}

	/** Texts the number its code. */
	public static synchronized JSONObject sendCode(String phone) {
		return codes.containsKey(phone) ? reply("000", "") : reply("102", "号码未开通登录服务");
	}

	public static synchronized JSONObject smsLogin(String phone, String code) {
		if (!codes.containsKey(phone)) {
			return reply("102", "号码未开通登录服务");
		}
		return codes.get(phone).equals(code) ? signedIn(phone) : reply("104", "验证码错误");
	}

	/** The capability ids an app may ask for: none are set up here. */
	public static JSONObject capabilities(String appId, String phone) {
		return reply("000", "");
	}

	private static JSONObject signedIn(String phone) {
		try {
			return reply("000", "").put("token", UUID.randomUUID().toString()).put("uid", Integer.toHexString(phone.hashCode()))
					.put("phone", phone).put("srand", UUID.randomUUID().toString().substring(0, 8));
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	private static JSONObject reply(String code, String desc) {
		try {
			return new JSONObject().put("resultcode", code).put("resultdesc", desc);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}
}
