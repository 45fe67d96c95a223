package com.tencent.mm.sdk.modelmsg;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Stand-in for the old WeChat SDK (com.tencent.mm.sdk): an image to share, as bytes or a URL.
 */
public class WXImageObject {
	public byte[] imageData;
	public String imageUrl;

	public WXImageObject() {
	}

	/** The picture as PNG bytes. */
	public WXImageObject(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		imageData = out.toByteArray();
	}
}
