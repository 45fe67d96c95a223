package com.altafen.control;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.altafen.model.AdBarModel;

/** The train pages' ad bar: shows the page of an ad. */
public class AdWebView extends WebView {

	public AdWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Loads the ad's page; client handles its links (null: they open in the bar). */
	public void loadAd(AdBarModel ad, WebViewClient client) {
		setWebViewClient(client != null ? client : new WebViewClient());
		loadUrl(ad.getUrl());
	}
}
