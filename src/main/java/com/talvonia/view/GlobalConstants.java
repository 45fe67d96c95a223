package com.talvonia.view;

/** Names shared by the screens. */
public class GlobalConstants {

	/** The extra holding the address that WebViewActivity shows. */
	public static final String WEBVIEW_URL = "com.talvonia.view.GlobalConstants.WEBVIEW_URL";
}
