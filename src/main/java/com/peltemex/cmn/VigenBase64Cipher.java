package com.peltemex.cmn;

import com.drasavel.and.Logger;
import com.drasavel.jav.secure.Base64;
import com.drasavel.jav.secure.VigenCipher;

public class VigenBase64Cipher {

	private static final String TAG = VigenBase64Cipher.class.getSimpleName();

	public static String decode(String src, String key, String charset) {
		try {
			return Base64.decode(VigenCipher.decode(src, key), charset, 0);
		} catch (Exception e) {
			Logger.log(TAG, e);
		}

		return null;
	}

	public static String encode(String src, String key, String charset) {
		try {
			return VigenCipher.encode(Base64.encode(src, charset, 0), key);
		} catch (Exception e) {
			Logger.log(TAG, e);
		}

		return null;
	}
}
