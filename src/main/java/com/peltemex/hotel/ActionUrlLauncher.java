/*
 * Routes an action URL to a hotel list or hotel detail screen, chosen by its code. The full URL is
 * passed through as EXTRA_URL.
 */
package com.peltemex.hotel;

import android.content.Context;
import android.content.Intent;

import com.peltemex.ActionUrl;
import com.peltemex.ActionUrl.ActionUrlListener;
import com.peltemex.hotel.activity.HotelDetailActivity;
import com.peltemex.hotel.activity.HotelsActivity;

public class ActionUrlLauncher implements ActionUrlListener {

	@Override
	public boolean dealAction(Context context, String action, String code) {
		// The result stays false when the code matches neither constant, which tells the caller
		// the action was not handled. Because equals is called on the constants, a null code also
		// gives false.
		boolean r = false;
		
		if (ActionUrl.action_hb_hotellist.equals(code)) {
			Intent it = new Intent(context, HotelsActivity.class);
			it.putExtra("EXTRA_URL", action);
			context.startActivity(it);
			r = true;
		}
		else if (ActionUrl.action_hb_hotel.equals(code)) {
			Intent it = new Intent(context, HotelDetailActivity.class);
			it.putExtra("EXTRA_URL", action);
			context.startActivity(it);
			r = true;
		}
		
		return r;
	}

}
