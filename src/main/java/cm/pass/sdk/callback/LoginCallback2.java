package cm.pass.sdk.callback;

/** The answer of a capability request (CapabilityRequest.a): success, code, message, auth type and capability ids. */
public interface LoginCallback2 {
	void a(boolean success, String resultCode, String message, String authtype, String capaids);
}
