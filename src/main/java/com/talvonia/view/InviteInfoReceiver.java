/*
 * Broadcast receiver that makes Register re-read the stored invite label and tip; Register
 * registers it for ACTION_REGISTER_INVITEINFO.
 */
package com.talvonia.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class InviteInfoReceiver extends BroadcastReceiver {
	
	final Register register;
	
	InviteInfoReceiver(Register register) {
		super();
		this.register = register;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		register.initInviteControl();
	}

}
