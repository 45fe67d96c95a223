package cm.pass.sdk.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cm.pass.sdk.entity.Account;

/** ChooseAccountActivity's steps on the main thread: 1 an account refused (obj), 3 error shown long enough, 4 signed in, 5 deliver and close. */
class AccountHandler extends Handler {
	private final ChooseAccountActivity activity;

	AccountHandler(ChooseAccountActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.handleAccountResult((Account) msg.obj);
			break;
		case 3:
			activity.hideException();
			break;
		case 4:
			activity.showAccounts();
			break;
		case 5:
			activity.loginAndFinish();
			break;
		}
	}
}
