package cm.pass.sdk.result;

import org.json.JSONObject;

/** A sign-in service reply as JSON ("resultcode", "resultdesc"), on the main thread. */
public interface JsonCallback {
	void onResult(JSONObject json);
}
