/*
 * Encodes by applying Base64 first and then the keyed VigenCipher, and decodes by undoing the two
 * steps in reverse order. Any exception is logged and becomes a null result, so callers must
 * handle null.
 */
package com.peltemex.cmn;

import com.drasavel.and.Logger;
import com.drasavel.jav.secure.Base64Coder;
import com.drasavel.jav.secure.VigenCipher;

public class VigenBase64Cipher {

	private static final String TAG = VigenBase64Cipher.class.getSimpleName();

	public static String decode(String src, String key, String charset) {
		try {
			return Base64Coder.decode(VigenCipher.decode(src, key), charset);
		} catch (Exception e) {
			Logger.log(TAG, e);
		}

		return null;
	}

	public static String encode(String src, String key, String charset) {
		try {
			return VigenCipher.encode(Base64Coder.encode(src, charset), key);
		} catch (Exception e) {
			Logger.log(TAG, e);
		}

		return null;
	}
}
