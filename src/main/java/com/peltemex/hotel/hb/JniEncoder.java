/*
 * Encoder that hands the string array to a fresh Encrypt instance on each call.
 */
package com.peltemex.hotel.hb;

import android.content.Context;

import com.talvonia.utility.Encrypt;
import com.peltemex.AppEncoder;

public class JniEncoder extends AppEncoder {

	@Override
	public String jniEncode(Context context, String[] striArray) {		
		return new Encrypt().getEncryptString(context, striArray);
	}

}
