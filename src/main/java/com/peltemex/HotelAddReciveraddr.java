/*
 * Instances forward a Context to the single static GetReciverMsg callback, which init or direct
 * assignment sets and which must be set before asynContext.
 */
package com.peltemex;

import android.content.Context;

public class HotelAddReciveraddr {
	public static GetReciverMsg ReciverMsg;

	public interface GetReciverMsg {
		public void toGetReciverMsg(Context context);
	}

	public static void init(GetReciverMsg reciverMsg) {
		ReciverMsg = reciverMsg;
	}

	public void asynContext(Context context) {
		ReciverMsg.toGetReciverMsg(context);
	}
}
