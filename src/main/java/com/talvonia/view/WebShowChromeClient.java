package com.talvonia.view;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * WebShow's page title goes into its top bar.
 */
class WebShowChromeClient extends WebChromeClient {
	private final WebShow activity;

	WebShowChromeClient(WebShow activity) {
		this.activity = activity;
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		WebShow.getContentTopText(activity).setText(title);
	}
}
