package com.peltemex;

import android.content.Context;

/**
 * Instances relay a Context to the ToFligMan stored statically by init. Nothing catches failures,
 * so init must run before asynContext.
 */
public class HotelOrderToFlyman {
	private static ToFligMan flyMan;

	public interface ToFligMan {
		public void intentToKefuMsgcenter(Context context);
	}

	public static void init(ToFligMan flyMan) {
		HotelOrderToFlyman.flyMan = flyMan;
	}

	public HotelOrderToFlyman() {

	}

	public void asynContext(Context context) {
		flyMan.intentToKefuMsgcenter(context);
	}
}
