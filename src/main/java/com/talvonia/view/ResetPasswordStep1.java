package com.talvonia.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.talvonia.control.SafeAsyncTask;
import com.talvonia.httpdata.BaseData;
import com.talvonia.net.FlightDataApi;
import com.talvonia.utility.method.AppUtils;
import com.talvonia.utility.method.UserUtils;
import com.talvonia.view.base.PageIdActivity;

/**
 * The first step of resetting the password (LoginActivity's "forgot password"): the phone number, to
 * which the server texts a code; the code and the new password are ResetPasswordStep2's.
 */
public class ResetPasswordStep1 extends PageIdActivity {

	EditText et_phone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reset_password_step1);
		et_phone = (EditText) findViewById(R.id.et_reset_phone);
		et_phone.setText(UserUtils.getUser(this).getPhone());
		findViewById(R.id.btn_reset_getcode).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new GetVerifyNumberTask(ResetPasswordStep1.this).safeExecute(et_phone.getText().toString().trim());
			}
		});
	}

	static class GetVerifyNumberTask extends SafeAsyncTask<String, Void, BaseData> {
		final ResetPasswordStep1 activity;
		String phone;

		GetVerifyNumberTask(ResetPasswordStep1 activity) {
			super(activity, "正在获取验证码……");
			this.activity = activity;
		}

		@Override
		protected BaseData doInBackground(String... params) {
			phone = params[0];
			return FlightDataApi.getVerifyNumber(activity, phone, "1");
		}

		@Override
		protected void onPostExecute(BaseData result) {
			super.onPostExecute(result);
			if (result.getCode() == 1) {
				activity.startActivity(new Intent(activity, ResetPasswordStep2.class).putExtra("phone", phone));
				activity.finish();
			} else {
				AppUtils.showToast(result.getDesc(), activity);
			}
		}
	}
}
