package com.talvonia.view;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebShow's page client: http(s) pages load in the page, other links (tel:, sms:, mailto:...) go to
 * the app that handles them; a page being loaded shows the progress. The history index of a page
 * titled "酒店列表" is kept so that Back from its sub-pages returns to it.
 */
class WebShowClient extends WebViewClient {
	private final WebShow activity;

	WebShowClient(WebShow activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url.startsWith("http")) {
			WebShow.setUrl(activity, url);
			return false;
		}
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} catch (ActivityNotFoundException e) {
			// no app for it: the page stays
		}
		return true;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		WebShow.setLoading(activity, true);
		WebShow.getHandler(activity).sendEmptyMessage(1);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		WebShow.setLoading(activity, false);
		WebShow.getHandler(activity).sendEmptyMessage(0);
		if ("酒店列表".equals(view.getTitle())) {
			WebShow.setShopListIndex(activity, view.copyBackForwardList().getCurrentIndex());
		}
	}
}
