package com.talvonia.control;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talvonia.utility.Analytics;

/**
 * The web view an ad banner is shown in. Scripts run, and pages it opens stay inside it. The share
 * title, content, link and icon come with the ad for sharing it.
 */
public class AdWebView extends WebView {

	private String shareTitle, shareContent, shareUrl, shareIconUrl;
	private String adTag, adLink;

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

	/** Shows the ad's page (an ad without share texts). */
	public void loadAdUrl(String url) {
		loadAdUrl(url, null, null, null);
	}

	/** Shows the ad's html. */
	public void loadAdHtml(String html) {
		loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
	}

	/** The event name a tap on the ad is counted under. */
	public void setAdTag(String adTag) {
		this.adTag = adTag;
	}

	/** The page a tap on the ad opens (in the browser). */
	public void setAdLink(String adLink) {
		this.adLink = adLink;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && !TextUtils.isEmpty(adLink)) {
			Analytics.logEvent(adTag);
			getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(adLink)));
			return true;
		}
		return super.onTouchEvent(event);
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
