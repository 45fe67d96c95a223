/*
 * Opens the post-address screen in add mode, tagged as coming from the hotel flow, and waits for a
 * result under request code 1018.
 */
package com.peltemex.hotel.hb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.talvonia.view.ticket.PostAddressOperateActivity;
import com.peltemex.HotelAddReciveraddr.GetReciverMsg;

public class HotelAddReciverMsg implements GetReciverMsg {

	@Override
	public void toGetReciverMsg(Context context) {
		// The context must be an Activity, because it is cast so that the screen can be started
		// for a result.
		Intent intent = new Intent(context, PostAddressOperateActivity.class);
		intent.putExtra("post_addr_operate_type", "operate_type_add");
		intent.putExtra("from_hotel_type", "from_hotel_operate");
		((Activity)context).startActivityForResult(intent, 1018);
	}

}
