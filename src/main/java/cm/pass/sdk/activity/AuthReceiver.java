package cm.pass.sdk.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** cm.pass.sdk.ACTION_VERIFY_CLIENT: the calling app is verified, so the open AuthActivity signs in unless it already is. */
class AuthReceiver extends BroadcastReceiver {
	private final AuthActivity activity;

	AuthReceiver(AuthActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (!activity.isLoading) {
			activity.startLogin();
		}
	}
}
