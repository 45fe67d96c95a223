package com.talvonia.utility.method;

import android.text.Html;

import com.talvonia.utility.ImageLoaderFactory;

/** Content from the server for display: images fetched as bytes, texts with simple HTML styling. */
public class ContentUtils {

	/** The image at the URL as PNG bytes; null when it can't be fetched. */
	public static byte[] loadImageBytes(String url) {
		return AppUtils.bitmapToBytes(ImageLoaderFactory.LoaderManager.download(url));
	}

	/** The text with its simple HTML (bold, colour, line breaks) applied. */
	public static CharSequence toStyledText(String html) {
		return Html.fromHtml(html);
	}
}
