package cm.pass.sdk.utils;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import cm.pass.sdk.callback.LoginCallback2;
import cm.pass.sdk.server.SignInService;

/** Asks the sign-in service which capability ids (rights) the app may ask the user for; answers on the main thread. */
public class CapabilityRequest {

	public void request(String appId, String phone, String deviceId, String extra, final LoginCallback2 callback) {
		final JSONObject reply = SignInService.capabilities(appId, phone);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				callback.onResult("000".equals(reply.optString("resultcode")), reply.optString("resultcode"), reply.optString("resultdesc"),
						reply.optString("authtype"), reply.optString("capaids"));
			}
		});
	}
}
