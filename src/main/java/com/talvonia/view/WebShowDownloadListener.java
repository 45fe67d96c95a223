package com.talvonia.view;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * A download link in WebShow: handed to the app that opens such links (the browser downloads it).
 */
class WebShowDownloadListener implements DownloadListener {
	private final WebShow activity;

	WebShowDownloadListener(WebShow activity) {
		this.activity = activity;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} catch (ActivityNotFoundException e) {
			// nothing can download it
		}
	}
}
