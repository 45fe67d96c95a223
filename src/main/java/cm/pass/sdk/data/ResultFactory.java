package cm.pass.sdk.data;

import org.json.JSONException;
import org.json.JSONObject;

/** The result that a sign-in screen delivers to its host. */
public class ResultFactory {

	public static JSONObject create(String resultCode, String uid, String token, String phone, String desc, String srand) {
		JSONObject result = new JSONObject();
		try {
			result.put("resultCode", resultCode).put("uid", uid).put("token", token).put("phone", phone).put("desc", desc)
					.put("srand", srand);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return result;
	}
}
