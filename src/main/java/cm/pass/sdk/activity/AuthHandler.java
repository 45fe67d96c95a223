package cm.pass.sdk.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** AuthActivity's steps on the main thread: 1 handed off, 2 signed in, 3 error shown long enough, 4 deliver and close. */
class AuthHandler extends Handler {
	private final AuthActivity activity;

	AuthHandler(AuthActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.resetLoginUi();
			break;
		case 2:
			activity.onLoginSuccess();
			break;
		case 3:
			activity.clearException();
			break;
		case 4:
			activity.finishWithResult();
			break;
		}
	}
}
