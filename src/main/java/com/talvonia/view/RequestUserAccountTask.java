/*
 * Fetches the user account through FlightDataApi.fetchUserAccount and routes Register onward.
 * Register starts this task through StateHolder after a successful login or phone verification
 * when the register type is 98.
 */
package com.talvonia.view;

import android.content.Intent;
import android.text.TextUtils;

import com.talvonia.control.SafeAsyncTask;
import com.talvonia.net.FlightDataApi;
import com.talvonia.httpdata.UserAccountInfo;
import com.talvonia.utility.method.AppUtils;

class RequestUserAccountTask extends SafeAsyncTask<Void, Void, UserAccountInfo> {
	
	final Register register;
	
	public RequestUserAccountTask(Register register) {
		super(register);
		this.register = register;
	}

	@Override
	protected UserAccountInfo doInBackground(Void... params) {
		return FlightDataApi.fetchUserAccount(register);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		register.mStateHolder.cancelRequestUserAccountTask();
	}

	@Override
	protected void onPostExecute(UserAccountInfo result) {
		super.onPostExecute(result);
		// Clears the running flag so that another account request can start later.
		register.mStateHolder.cancelRequestUserAccountTask();
		if(null == result)
			AppUtils.showToast("很抱歉，获取数据失败", register);
		else if(result.code ==1){
			//登录注册
			if(result.getInviteCodeInfo()!=null){
				// With a non-empty invite code, the account screen opens with the whole result;
				// otherwise the invite-code setting screen opens with the result's web ad. With no
				// invite info neither screen opens, but Register still finishes on code 1.
				if(!TextUtils.isEmpty(result.getInviteCodeInfo().getInvitecode())){
					Intent intent = new Intent(register, UserAccountMainActivity.class);
					intent.putExtra("com.talvonia.view.UserAccountMainActivity.INTENT_EXTRA_USERACCOUNT", result);
					register.startActivity(intent);
				}else{
					Intent intent = new Intent(register, SettingInviteCodeActivity.class);
					intent.putExtra("com.talvonia.view.SettingInviteCodeActivity.INTENT_EXTRA_INVITE_AD", result.getInviteCodeInfo().getWebAd());
					register.startActivity(intent);
				}
			}
			register.finish();
		}else{
			// Any code other than 1 shows the server's description as a toast and leaves Register
			// open.
			AppUtils.showToast(result.desc, register);
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
	
}
