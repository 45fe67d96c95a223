package cm.pass.sdk.utils;

import android.util.Log;

/** The SDK's log. */
public class SdkLog {

	public static void info(String tag, String msg) {
		Log.i("umcsdk" + tag, msg);
	}
}
