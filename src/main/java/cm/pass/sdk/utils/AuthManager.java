package cm.pass.sdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import cm.pass.sdk.data.AccountStore;
import cm.pass.sdk.entity.Account;
import cm.pass.sdk.listener.LoginCallback;
import cm.pass.sdk.result.JsonCallback;
import cm.pass.sdk.server.SignInService;

/**
 * The sign-in SDK's core: asks the carrier's sign-in service (SignInService) and answers the screens' callbacks on the
 * main thread; hands a screen's result to the host app as the broadcast ACTION_RESULT (extra "result": the JSON); knows
 * the SDK's open screens, so release() closes those still open once a result is delivered.
 */
public class AuthManager {
	public static final String ACTION_RESULT = "cm.pass.sdk.ACTION_RESULT";
	private static AuthManager instance;
	private final Context context;
	private final Handler main = new Handler(Looper.getMainLooper());
	private final List<Activity> activities = new ArrayList<Activity>();

	private AuthManager(Context context) {
		this.context = context;
	}

	public static synchronized AuthManager getInstance(Context context) {
		if (instance == null || instance.context != context.getApplicationContext()) {
			instance = new AuthManager(context.getApplicationContext());
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	public void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	public void deliverResult(JSONObject result) {
		context.sendBroadcast(new Intent(ACTION_RESULT).setPackage(context.getPackageName()).putExtra("result", String.valueOf(result)));
	}

	/** Closes the SDK's screens still open and forgets this sign-in. */
	public void release() {
		for (Activity activity : new ArrayList<Activity>(activities)) {
			activity.finish();
		}
		activities.clear();
		synchronized (AuthManager.class) {
			instance = null;
		}
	}

	/** Signs in with the device's own number (the SIM's; none without the phone-state permission). */
	public void requestLogin(String appId, String appKey, String networkType, String relayState, String capaids, String sessionId,
			LoginCallback callback) {
		String phone = null;
		try {
			phone = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
		} catch (SecurityException e) {
			SdkLog.info("AuthManager", "own number unknown: " + e.getMessage());
		}
		answer(SignInService.login(phone), "1", callback);
	}

	/** Signs in with an account that signed in on this device before. */
	public void requestAccountLogin(String appId, String appKey, String loginType, String sessionId, Account account,
			LoginCallback callback) {
		answer(SignInService.login(account.getPhone()), account.getStatus(), callback);
	}

	/** Has the service text a sign-in code to the phone (type "2"). */
	public void sendSmsCode(String appId, String phone, String type, final JsonCallback callback) {
		final JSONObject reply = SignInService.sendCode(phone);
		main.post(new Runnable() {
			public void run() {
				callback.onResult(reply);
			}
		});
	}

	/** Signs in with a phone number and the code texted to it. */
	public void requestSmsLogin(String appId, String appKey, String phone, String code, String token, String capaids,
			LoginCallback callback) {
		answer(SignInService.smsLogin(phone, code), "0", callback);
	}

	private void answer(final JSONObject reply, String status, final LoginCallback callback) {
		final String code = reply.optString("resultcode");
		if ("000".equals(code)) {
			AccountStore.getInstance(context).put(new Account(reply.optString("uid"), reply.optString("phone"), status));
		}
		main.post(new Runnable() {
			public void run() {
				callback.onLoginResult("000".equals(code), code, reply.optString("resultdesc"), reply.optString("token"),
						reply.optString("uid"), reply.optString("phone"), "", reply.optString("srand"), "", "", "", "");
			}
		});
	}
}
