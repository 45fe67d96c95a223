/*
 * Opens the address picker in select mode for the hotel flow. The address list and the current
 * selection are passed through as string extras.
 */
package com.peltemex.hotel.hb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.talvonia.view.ticket.SelectPostAddressActivity;
import com.peltemex.HotelEditReciverAddr.EditHbReciverAddr;

public class HotelEditReciverMsg implements EditHbReciverAddr {

	@Override
	public void toEdit(Context context, String postlistdata, String returnaddr) {
		// The context must be an Activity for the cast. The result comes back under request code
		// 1019, which is kept distinct from the add screen's 1018.
		Intent intent = new Intent(context, SelectPostAddressActivity.class);
		intent.putExtra("post_addr_type", "select_addr");
		intent.putExtra("from_hotel_type", "from_hotel_operate");
		intent.putExtra("hotel_post_addr_list", postlistdata);
		intent.putExtra("hotel_selected_post_addr", returnaddr);
		((Activity)context).startActivityForResult(intent, 1019);

	}

}
