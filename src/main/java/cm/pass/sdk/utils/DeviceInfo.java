package cm.pass.sdk.utils;

import android.content.Context;
import android.provider.Settings;

/** The device, as the sign-in service knows it: getInstance(context) gives it, getDeviceId() its id. */
public class DeviceInfo {
	private final Context context;

	private DeviceInfo(Context context) {
		this.context = context;
	}

	public static DeviceInfo getInstance(Context context) {
		return new DeviceInfo(context);
	}

	public String getDeviceId() {
		return String.valueOf(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
	}
}
