/*
 * Opens the service center from a hotel order detail, passing the "hotelorderdetail" source and
 * two empty arguments.
 */
package com.peltemex.hotel.hb;

import android.content.Context;

import com.talvonia.utility.method.AppUtil;
import com.peltemex.HotelOrderToFlyman.ToFligMan;

public class ToFlightKfMsgCenter implements ToFligMan {
	
	@Override
	public void intentToKefuMsgcenter(Context context) {
		AppUtil.openServiceCenter(context, "hotelorderdetail", "", "");	
	}

}
