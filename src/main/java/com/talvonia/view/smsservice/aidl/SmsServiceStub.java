package com.talvonia.view.smsservice.aidl;

import android.os.Binder;
import android.os.IBinder;

/** The SMS service's binder; asInterface gives the interface of a binder it returned. */
public class SmsServiceStub extends Binder implements SmsServiceInterface {

	@Override
	public IBinder asBinder() {
		return this;
	}

	public static SmsServiceInterface asInterface(IBinder binder) {
		return binder instanceof SmsServiceInterface ? (SmsServiceInterface) binder : null;
	}
}
