/*
 * Login proxy that reads login state from the stored auth code. It opens the telephone input
 * screen with the hotel login type.
 */
package com.peltemex.hotel.hb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.drasavel.and.SharePrefer;
import com.drasavel.jav.Str;
import com.talvonia.view.InputTeleNum;
import com.peltemex.LoginManager.LoginProxy;

/**
 * LoginProxy launching the telephone input activity.
 */
public class LoginLauncher implements LoginProxy {

	@Override
	public boolean logined(Context context) {
		String token = SharePrefer.getValue(context, 0, "user_profile", "authcode",
				null);
		// The user is logged in exactly when Str.nil does not flag the stored authcode. Null is
		// the default for a missing key.
		return !Str.nil(token);
	}
	
	@Override
	public boolean requestLogin(Context context, int requestCodeForComeback) {
		Intent intent = new Intent(context, InputTeleNum.class);
		intent.putExtra("Login_Type", InputTeleNum.Login_Hotel);
		
		// Only an Activity can deliver a result, so other contexts launch without one and lose the
		// request code. True is still returned.
		if(context instanceof Activity)
			((Activity)context).startActivityForResult(intent, requestCodeForComeback);
		else
			context.startActivity(intent);
		return true;
	}

}
