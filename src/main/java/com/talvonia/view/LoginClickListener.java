/*
 * Click handler for Register's cancel button that opens LoginActivity, choosing the extras and the
 * launch mode by register type.
 */
package com.talvonia.view;

import android.content.Intent;
import android.view.View;

class LoginClickListener implements View.OnClickListener {
	
	final Register register;
	
	LoginClickListener(Register register) {
		this.register = register;
	}

	public void onClick(View view) {
		Intent intent = new Intent(register, LoginActivity.class);
		// Types 1, 100, 99 and 98 start login for a result under code 3, which Register handles as
		// REQUEST_CODE_LOGIN. Other types start it plainly: type 3 adds the caller's parameter
		// string, and type 4 adds the Flight_Login_BoardingList extra.
		if (register.mRegisterType == 1
				|| register.mRegisterType == 100
				|| register.mRegisterType == 99
				|| register.mRegisterType == 98) {
			intent.putExtra("com.talvonia.view.LoginActivity.INTENT_EXTRA_LOGIN_TYPE", 0);
			register.startActivityForResult(intent, 3);
		} else {
			if (register.mRegisterType == 3) {
				intent.putExtra("Flight_Login", 3);
				intent.putExtra("Flight_Login_Params",
						register.myParams);
			} else if (register.mRegisterType == 4) {
				intent.putExtra("Flight_Login_BoardingList", 4);
			}
			register.startActivity(intent);
		}
	}
}
