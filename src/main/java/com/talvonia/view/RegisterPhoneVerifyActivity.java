package com.talvonia.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talvonia.control.SafeAsyncTask;
import com.talvonia.httpdata.User;
import com.talvonia.net.FlightDataApi;
import com.talvonia.utility.method.AppUtils;
import com.talvonia.utility.method.UserUtils;
import com.talvonia.view.base.PageIdActivity;

/**
 * Register's second step: the code texted to the phone completes the registration of the form
 * (extras phone, name, password); the new user is stored and signed in, its messages are fetched as
 * after a login, the login broadcast goes out and RESULT_OK goes back to Register.
 */
public class RegisterPhoneVerifyActivity extends PageIdActivity {

	String phone;
	String name;
	String password;
	EditText et_code;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_phone_verify);
		phone = getIntent().getStringExtra("com.talvonia.view.RegisterPhoneVerifyActivity.INTENT_EXTRA_REGISTER_PHONE");
		name = getIntent().getStringExtra("com.talvonia.view.RegisterPhoneVerifyActivity.INTENT_EXTRA_REGISTER_NAME");
		password = getIntent().getStringExtra("com.talvonia.view.RegisterPhoneVerifyActivity.INTENT_EXTRA_REGISTER_PASSWORD");
		((TextView) findViewById(R.id.tv_verify_phone)).setText(getString(R.string.account_code_sent, phone));
		et_code = (EditText) findViewById(R.id.et_verify_code);
		findViewById(R.id.btn_verify_confirm).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new VerifyTask(RegisterPhoneVerifyActivity.this).safeExecute(et_code.getText().toString().trim());
			}
		});
	}

	static class VerifyTask extends SafeAsyncTask<String, Void, User> {
		final RegisterPhoneVerifyActivity activity;

		VerifyTask(RegisterPhoneVerifyActivity activity) {
			super(activity, "正在注册……");
			this.activity = activity;
		}

		@Override
		protected User doInBackground(String... params) {
			return FlightDataApi.verifyPhone(activity, activity.name, activity.phone, activity.password, params[0]);
		}

		@Override
		protected void onPostExecute(User user) {
			super.onPostExecute(user);
			if (user.getCode() == 1) {
				user.setPassword(activity.password);
				UserUtils.saveUser(activity, user);
				((FlightManagerApplication) activity.getApplication()).startRefreshMessageTask();
				activity.sendBroadcast(new Intent("com.talvonia.action.login"));
				activity.setResult(RESULT_OK);
				activity.finish();
			} else {
				AppUtils.showToast(user.getDesc(), activity);
			}
		}
	}
}
