/*
 * Holds one PayProxy set by init and forwards payment requests with their PayData to it.
 * requestPay returns false when the proxy refuses or throws. Exceptions are logged under the tag
 * "LoginManager", because TAG is taken from that class.
 */
package com.peltemex;

import android.content.Context;

import com.drasavel.and.Logger;
import com.peltemex.cmn.httpdata.Data;
import com.peltemex.cmn.httpdata.TradeSupportWrap;

public class PayManager {
	private static final String TAG = LoginManager.class.getSimpleName();
	private static PayProxy payProxy;

	/**
	 * Plain mutable holder that the caller fills and passes on by reference. Nothing here checks
	 * its fields.
	 */
	public static class PayData {

		public long date0;
		public long date1;
		public int roomCount;
		public String roomTypeName;
		public String orderId;
		public String hotelName;
		public String breakfast;
		public String notice;
		public boolean isTuang;
		public int producttype;
		public Data<TradeSupportWrap> supportData;
	}

	public interface PayProxy {
		public boolean requestPay(Context context, int request, PayData data);
	}

	public static void init(PayProxy payProxy) {
		PayManager.payProxy = payProxy;
	}

	public static boolean requestPay(Context context, int request, PayData data) {
		boolean result = false;
		try {
			// Before init payProxy is null; the exception is caught and logged, and the method
			// returns false.
			result = payProxy.requestPay(context, request, data);
		} catch (Exception e) {
			Logger.log(TAG, e);
		}
		return result;
	}
}
