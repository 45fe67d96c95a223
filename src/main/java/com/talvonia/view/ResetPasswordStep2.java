package com.talvonia.view;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talvonia.control.SafeAsyncTask;
import com.talvonia.httpdata.BaseData;
import com.talvonia.httpdata.User;
import com.talvonia.net.FlightDataApi;
import com.talvonia.utility.method.AppUtils;
import com.talvonia.utility.method.UserUtils;
import com.talvonia.view.base.PageIdActivity;

/**
 * The second step of resetting the password (extra "phone", to which the code was sent): the code and
 * the new password go to the server; the stored user of that phone keeps the new password.
 */
public class ResetPasswordStep2 extends PageIdActivity {

	String phone;
	EditText et_code;
	EditText et_password;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reset_password_step2);
		phone = getIntent().getStringExtra("phone");
		((TextView) findViewById(R.id.tv_reset_phone)).setText(getString(R.string.account_code_sent, phone));
		et_code = (EditText) findViewById(R.id.et_reset_code);
		et_password = (EditText) findViewById(R.id.et_reset_password);
		findViewById(R.id.btn_reset_confirm).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new ResetTask(ResetPasswordStep2.this).safeExecute(et_code.getText().toString().trim(),
						et_password.getText().toString());
			}
		});
	}

	static class ResetTask extends SafeAsyncTask<String, Void, BaseData> {
		final ResetPasswordStep2 activity;
		String password;

		ResetTask(ResetPasswordStep2 activity) {
			super(activity, "正在提交……");
			this.activity = activity;
		}

		@Override
		protected BaseData doInBackground(String... params) {
			password = params[1];
			return FlightDataApi.resetPassword(activity, activity.phone, params[0], password);
		}

		@Override
		protected void onPostExecute(BaseData result) {
			super.onPostExecute(result);
			AppUtils.showToast(result.getDesc(), activity);
			if (result.getCode() == 1) {
				User user = UserUtils.getUser(activity);
				if (user.getPhone().equals(activity.phone)) {
					user.setPassword(password);
					UserUtils.saveUser(activity, user);
				}
				activity.finish();
			}
		}
	}
}
