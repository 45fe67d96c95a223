package com.drasavel.and.view.loadimg;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Names each image file by the MD5 of its URL (32 hex digits); the one MD5 of text (request
 * signature, card key) too.
 */
public class Md5FileNamer implements IFileNamer {

	@Override
	public String name(String url) {
		try {
			byte[] md5 = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
			return String.format("%032x", new BigInteger(1, md5));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
