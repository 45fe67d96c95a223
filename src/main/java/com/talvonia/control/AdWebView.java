package com.talvonia.control;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The web view an ad banner is shown in. Scripts run, and pages it opens stay inside it. The share
 * title, content, link and icon come with the ad for sharing it.
 */
public class AdWebView extends WebView {

	private String shareTitle, shareContent, shareUrl, shareIconUrl;

	public AdWebView(Context context) {
		this(context, null);
	}

	public AdWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getSettings().setJavaScriptEnabled(true);
		setWebViewClient(new WebViewClient());
		setVerticalScrollBarEnabled(false);
		setHorizontalScrollBarEnabled(false);
	}

	/** Shows the ad's text. */
	public void loadAdText(String text, String shareTitle, String shareContent, String shareUrl) {
		setShare(shareTitle, shareContent, shareUrl);
		loadDataWithBaseURL(null, TextUtils.htmlEncode(text), "text/html", "utf-8", null);
	}

	/** Shows the ad's page. */
	public void loadAdUrl(String url, String shareTitle, String shareContent, String shareUrl) {
		setShare(shareTitle, shareContent, shareUrl);
		loadUrl(url);
	}

	public void setShareIconUrl(String shareIconUrl) {
		this.shareIconUrl = shareIconUrl;
	}

	/** Told when the ad's page has finished loading. */
	public interface LoadFinishCallback {
		void loadFinish();
	}

	public void setOnLoadFinishListener(final LoadFinishCallback callback) {
		setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				callback.loadFinish();
			}
		});
	}

	private void setShare(String shareTitle, String shareContent, String shareUrl) {
		this.shareTitle = shareTitle;
		this.shareContent = shareContent;
		this.shareUrl = shareUrl;
	}
}
