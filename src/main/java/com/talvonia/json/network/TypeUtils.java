package com.talvonia.json.network;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Reads whole streams; a read error ends the data where it happened. */
public class TypeUtils {

	public static byte[] convertInputStreamToBytes(InputStream in) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		try {
			for (int n; (n = in.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
			}
		} catch (IOException e) {
			Logger.e("read failed %s", e.getMessage());
		} finally {
			try {
				in.close();
			} catch (IOException e) {
				Logger.e("read failed %s", e.getMessage());
			}
		}
		return out.toByteArray();
	}

	/** The stream's bytes as UTF-8 text. */
	public static String convertInputStreamToString(InputStream in) {
		return new String(convertInputStreamToBytes(in), StandardCharsets.UTF_8);
	}
}
