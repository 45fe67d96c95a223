/*
 * Pre-registers the typed name, phone and password, together with Register.mInviteCode, through
 * FlightDataApi.preRegister. It then either opens phone verification or reports why it failed.
 * onPreExecute stamps mRegisterStartTime, which Register later uses to time a successful sign-up.
 * Both completion paths clear StateHolder's flags, so a later tap can start a new task.
 */
package com.talvonia.view;

import android.text.TextUtils;

import com.talvonia.control.SafeAsyncTask;
import com.talvonia.net.FlightDataApi;
import com.talvonia.httpdata.GetVerifyCodeStatus;
import com.talvonia.utility.Analytics;
import com.talvonia.utility.method.DateUtils;
import com.talvonia.utility.method.AppUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

class PreRegisterTask extends SafeAsyncTask<Void, Void, GetVerifyCodeStatus> {
	
	final Register register;
	
	public PreRegisterTask(Register register) {
		super(register);
		this.register = register;
	}

	@Override
	protected GetVerifyCodeStatus doInBackground(Void... params) {
		String name = register.et_name.getText().toString();
		String phone = register.et_phone.getText().toString();
		String password = register.et_password.getText().toString();
		String invitecode = register.mInviteCode;
		return FlightDataApi.preRegister(register, name, phone, password, invitecode);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		register.mStateHolder.cancelAllTasks();
	}

	@Override
	protected void onPostExecute(GetVerifyCodeStatus result) {
		super.onPostExecute(result);
		// Clearing all tasks resets mIsPreRegisterTaskRunning; without this,
		// startGetVerifyCodeTask would ignore every later tap.
		register.mStateHolder.cancelAllTasks();
		if(result!=null && result.getCode()==1){
			AppUtils.showToast("请稍候，验证码将发送到您的手机", register);
			register.startPhoneVerifyActivity();
		}else{
			Map<String, String> param = new HashMap<String, String>();
			param.put("from", register.mLanucherType);
			param.put("reason", result!=null?result.getDesc():"未知");
			Analytics.onEvent("android.register.fail",param);
			// A failure with stat "1" shows the login prompt. A non-empty stat other than "1"
			// shows nothing beyond the analytics event. An empty stat or a null result shows a
			// toast with the description or a fixed fallback.
			if(result!=null && !TextUtils.isEmpty(result.getStat()) ){
				if(result.getStat().equals("1")){
					register.showLoginPromptDialog(result.getDesc());
				}
			}else{
				AppUtils.showToast(result!=null?result.getDesc():"获取验证码失败!", register);
			}
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		Map<String, String> param = new HashMap<String, String>();
		register.mRegisterStartTime = new Date();
		param.put("from", register.mLanucherType);
		// The time reported is the interval from opening the screen to this submit, and it is
		// recomputed on every submit.
		param.put("time",Analytics.formatDuration(register, DateUtils.getInterval(register.mRegisterOpenTime, register.mRegisterStartTime)));
		Analytics.onEvent("android.register.start", param);
	}
	
}
