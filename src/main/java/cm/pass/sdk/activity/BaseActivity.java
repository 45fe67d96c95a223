package cm.pass.sdk.activity;

import android.app.Activity;
import android.os.Bundle;

import cm.pass.sdk.utils.AuthManager;

/** Base of the sign-in screens: each one is known to AuthManager while it is open, so release() can close it. */
public class BaseActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AuthManager.getInstance(this).addActivity(this);
	}
}
