/*
 * Calls two native routines from the smslib library, which is loaded when the class is first
 * initialized.
 */
package com.talvonia.view.smsservice.utils;

import android.content.Context;
import android.text.TextUtils;

public class JniUtils {
	static {
		System.loadLibrary("smslib");
	}

	public String combo(Context context, String content){
		// Null or empty content returns an empty string without entering native code; check
		// applies the same test to source only.
		return TextUtils.isEmpty(content) ? "" : comboNew(context, content);
	}
	
	public String check(Context context, String source, String url, String contentType){
		return TextUtils.isEmpty(source) ? "" : checkNew(context, source, url, contentType);
	}
	
	public native String comboNew(Context context, String content);
	public native String checkNew(Context context, String source, String url, String contentType);
}
