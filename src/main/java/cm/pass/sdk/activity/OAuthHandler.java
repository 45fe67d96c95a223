package cm.pass.sdk.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

/**
 * OAuthActivity's steps on the main thread: 1 sign-in refused, 2 countdown tick, 3 error shown long enough, 4 code not
 * sent, 6 capability ids known, 7 signed in, 8 deliver and close.
 */
class OAuthHandler extends Handler {
	private final OAuthActivity activity;

	OAuthHandler(OAuthActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.refreshState();
			break;
		case 2:
			activity.tickSmsCountdown();
			break;
		case 3:
			activity.clearException();
			break;
		case 4:
			activity.showException();
			break;
		case 6:
			activity.capabilityLayout.setVisibility(TextUtils.isEmpty(activity.capabilityValue) ? View.GONE : View.VISIBLE);
			break;
		case 7:
			activity.onLoginSuccess();
			break;
		case 8:
			activity.onLoginResult();
			break;
		}
	}
}
