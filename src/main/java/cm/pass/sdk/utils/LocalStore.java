package cm.pass.sdk.utils;

import android.content.Context;

/** Values the SDK keeps on the device (preferences "umcsdk_local"), e.g. KEY_CAPAIDS, KEY_RELAY_STATE; "" when unset. */
public class LocalStore {
	private static final LocalStore instance = new LocalStore();

	public static LocalStore getInstance() {
		return instance;
	}

	public String getString(Context context, String key) {
		return context.getSharedPreferences("umcsdk_local", Context.MODE_PRIVATE).getString(key, "");
	}
}
