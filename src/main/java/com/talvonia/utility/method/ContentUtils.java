package com.talvonia.utility.method;

import com.talvonia.utility.ImageLoaderFactory;

/** Content from the server for display: images fetched as bytes. */
public class ContentUtils {

	/** The image at the URL as PNG bytes; null when it can't be fetched. */
	public static byte[] loadImageBytes(String url) {
		return AppUtils.bitmapToBytes(ImageLoaderFactory.LoaderManager.download(url));
	}
}
