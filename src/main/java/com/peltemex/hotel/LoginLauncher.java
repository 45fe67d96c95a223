/*
 * Login proxy that judges login state from a stored auth code. When asked to log in, it opens the
 * phone-number screen tagged for the hotel flow.
 */
package com.peltemex.hotel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.drasavel.and.SharePrefer;
import com.drasavel.jav.Str;
import com.peltemex.LoginManager.LoginProxy;
import com.peltemex.cmn.activity.InputPhoneActivity;

public class LoginLauncher implements LoginProxy {

	@Override
	public boolean logined(Context context) {
		String token = SharePrefer.getValue(context, 0, "user_profile", "authcode",
				null);
		// The user counts as logged in exactly when Str.nil does not flag the stored authcode. The
		// lookup default is null when the key is absent.
		return !Str.nil(token);
	}

	@Override
	public boolean requestLogin(Context context, int requestCodeForComeback) {
		Intent it = new Intent(context, InputPhoneActivity.class);
		it.putExtra("EXTRA_SMS_TYPE_0", "hotel");		
		// Only an Activity can receive a result, so any other context starts the screen without
		// one and drops the request code. True is returned in both cases.
		if(context instanceof Activity)
			((Activity)context).startActivityForResult(it, requestCodeForComeback);
		else
			context.startActivity(it);
		return true;
	}

}
