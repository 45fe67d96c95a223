/*
 * Broadcast receiver that finishes its Register activity on any broadcast it gets; Register
 * registers it for ACTION_CLOSE_REGISTER.
 */
package com.talvonia.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CloseRegisterReceiver extends BroadcastReceiver {
	
	final Register register;
	
	CloseRegisterReceiver(Register register) {
		super();
		this.register = register;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		register.finish();
	}

}
