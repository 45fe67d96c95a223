package cm.pass.sdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/** The device's network and SIM operator. */
public class NetworkHelper {

	/** The SIM's operator: "1" China Mobile, "2" China Unicom, "3" China Telecom, "0" another or none. */
	public static String getOperatorType(Context context) {
		String op = String.valueOf(((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator());
		if (op.matches("4600[0278]")) {
			return "1";
		}
		if (op.matches("4600[169]")) {
			return "2";
		}
		return op.matches("460(03|05|11)") ? "3" : "0";
	}

	public static boolean isNetworkAvailable(Context context) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
