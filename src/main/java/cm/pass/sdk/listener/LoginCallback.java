package cm.pass.sdk.listener;

/** The answer of a sign-in request (AuthManager), on the main thread. */
public interface LoginCallback {
	void onLoginResult(boolean isSuccess, String resultCode, String resultDesc, String token, String uid, String phone,
			String authCode, String srand, String extra1, String extra2, String extra3, String extra4);
}
