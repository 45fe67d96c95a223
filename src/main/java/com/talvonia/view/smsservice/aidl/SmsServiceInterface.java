package com.talvonia.view.smsservice.aidl;

import android.os.IInterface;

/** The SMS service's binder interface (action com.talvonia.view.smsservice.aidl.SmsGetAidl). */
public interface SmsServiceInterface extends IInterface {
}
