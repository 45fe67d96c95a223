/*
 * Resolves a URL from the hotel web flow into an intent and starts it. A URL that does not resolve
 * is dropped without notice.
 */
package com.peltemex.hotel.hb;

import android.content.Context;
import android.content.Intent;

import com.talvonia.utility.method.ActionUtils;
import com.peltemex.HotelsWeb.SendUrlToFligWebact;

public class HotelwebLauncher implements SendUrlToFligWebact {

	@Override
	public void getUrlFromHotel(Context context, String url) {
		Intent it = ActionUtils.resolveIntent(context, url, "", "");
		if (it != null) {
			context.startActivity(it);
		}
	}

}
