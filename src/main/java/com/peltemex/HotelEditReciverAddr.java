package com.peltemex;

import android.content.Context;

/**
 * Instances pass a Context and two strings unchanged to the one static EditHbReciverAddr, which
 * every instance shares and which must be set before asynParams.
 */
public class HotelEditReciverAddr {
	public static EditHbReciverAddr editHbReciverAddr;

	public interface EditHbReciverAddr {

		void toEdit(Context context, String a, String b);
	}

	public static void init(EditHbReciverAddr editHbReciverAddr) {
		HotelEditReciverAddr.editHbReciverAddr = editHbReciverAddr;
	}

	public void asynParams(Context context, String a, String b) {
		editHbReciverAddr.toEdit(context, a, b);
	}
}
