/*
 * Starts whatever intent ActionUtils resolves from the action URL and ignores the code argument.
 * It returns false when nothing resolves.
 */
package com.peltemex.hotel.hb;

import android.content.Context;
import android.content.Intent;

import com.talvonia.utility.method.ActionUtils;
import com.peltemex.ActionUrl.ActionUrlListener;

public class ActionUrlLauncher implements ActionUrlListener {

	@Override
	public boolean dealAction(Context context, String action, String code) {
		boolean r = false;
		
		Intent it = ActionUtils.resolveIntent(context, action, "", "");
		if (it != null) {
			context.startActivity(it);
			r = true;
		}

		
		return r;
	}

}
