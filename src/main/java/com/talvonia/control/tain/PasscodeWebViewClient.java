package com.talvonia.control.tain;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Shows the pass-code picture once it has loaded, or the retry message when it could not load. */
class PasscodeWebViewClient extends WebViewClient {

	private final VerifyCodeView view;

	private boolean loadFailed;

	PasscodeWebViewClient(VerifyCodeView view) {
		this.view = view;
	}

	@Override
	public void onPageFinished(WebView webView, String url) {
		view.loadingBar.setVisibility(View.GONE);
		if (loadFailed) {
			loadFailed = false;
			return;
		}
		webView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
		loadFailed = true;
		ResponseHandler.showRetry(view, "验证码加载失败");
	}
}
