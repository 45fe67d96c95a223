/*
 * Handles the login button of Register's login prompt dialog: it closes the dialog, then either
 * opens LoginActivity or finishes Register, depending on the register type.
 */
package com.talvonia.view;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.talvonia.utility.method.AppUtils;

class LoginPromptClickListener implements View.OnClickListener {
	
	final Register register;
	
	private final Dialog dialog;
	
	LoginPromptClickListener(Register register, Dialog dialog) {
		this.register = register;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		Intent intent = new Intent(register, LoginActivity.class);
		// Unlike LoginClickListener, types other than 1, 100, 99, 98 and 3 do not open login at
		// all; Register is simply finished.
		if (register.mRegisterType == 1
				|| register.mRegisterType == 100
				|| register.mRegisterType == 99
				|| register.mRegisterType == 98) {
			intent.putExtra("com.talvonia.view.LoginActivity.INTENT_EXTRA_LOGIN_TYPE", 0);
			register.startActivityForResult(intent, 3);
			AppUtils.trackEvent();
		} else if (register.mRegisterType == 3) {
			intent.putExtra("Flight_Login", 3);
			intent.putExtra("Flight_Login_Params",
					register.myParams);
			register.startActivity(intent);
		}else{
			register.finish();
		}
	}
	
}
