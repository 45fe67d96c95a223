/*
 * Runs FlightDataApi.verifyPhone off the UI thread with four strings passed to execute in the
 * order name, phone, password, invite code. A result code of 1 counts as success: the typed values
 * are saved as the user, the flow continues by register type, and Register finishes. Any other
 * code shows the returned description as a toast.
 */
package com.talvonia.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.talvonia.control.SafeAsyncTask;
import com.talvonia.net.FlightDataApi;
import com.talvonia.httpdata.User;
import com.talvonia.utility.method.UserUtils;
import com.talvonia.utility.method.AppUtils;
import com.talvonia.view.ticket.TicketDetailActivity;

class PhoneVerifyTask extends SafeAsyncTask<String, Void, User> {
	
	final Register register;
	
	public PhoneVerifyTask(Register register, Context ctx) {
		super(ctx);
		this.register = register;
	}

	@Override
	protected User doInBackground(String... params) {
			// Needs at least four params, read by position; a different order would send, for
			// example, the phone number as the name.
			String name = params[0];
			String phone = params[1];
			String password = params[2];
			String inviteCode = params[3];
			{
				return FlightDataApi.verifyPhone(register, name, phone, password, inviteCode);
			}
	}

	@Override
	protected void onPostExecute(User info) {
		if (info.getCode()==1) {
			// Name, phone and password come from the current field text rather than from the
			// server reply, so the saved user mirrors what was typed.
			info.setName(register.et_name.getText().toString());
			info.setPhone(register.et_phone.getText().toString());
			info.setPassword(register.et_password.getText().toString());
			UserUtils.saveUser(register, info);

			// Types 1, 100 and 99 show a success dialog and return RESULT_OK to the caller. Type 3
			// opens ticket details with the caller's parameter string. Any other type just
			// finishes.
			if (register.mRegisterType == 1
					|| register.mRegisterType == 100
					|| register.mRegisterType == 99) {
				// 成功显示
				View dialog = register.getLayoutInflater()
						.inflate(R.layout.dialog_mask, null);
				((TextView) dialog.findViewById(R.id.dialog_mask_msg))
						.setText("注册成功！");
				register.dialogHelper.showDialog(dialog);
				register.setResult(Activity.RESULT_OK);
			} else if (register.mRegisterType == 3) {
				Intent intent = new Intent(register, TicketDetailActivity.class);
				intent.putExtra("TicketDetail_Params",
						register.myParams);
				register.startActivity(intent);
			}
			register.finish();
		} else {
			AppUtils.showToast(info.getDesc(), register);
		}
		super.onPostExecute(info);
	}
	
}
