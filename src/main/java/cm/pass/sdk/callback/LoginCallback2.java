package cm.pass.sdk.callback;

/** The answer of a capability request (CapabilityRequest.request): success, code, message, auth type and capability ids. */
public interface LoginCallback2 {
	void onResult(boolean success, String resultCode, String message, String authtype, String capaids);
}
