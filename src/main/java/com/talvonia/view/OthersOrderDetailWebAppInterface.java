/*
 * Exposes call and close to page scripts under the name Android: call opens the dialer with the
 * given number after a tel: prefix, and close finishes the activity.
 */
package com.talvonia.view;

import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

final class OthersOrderDetailWebAppInterface {
	OthersOrderDetailWebActivity activity;
	OthersOrderDetailWebAppInterface(OthersOrderDetailWebActivity activity) {
		this.activity = activity;
	}
	
	@JavascriptInterface
	public final void call(String phone) {
		activity.startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:" + phone)));
	}
	
	@JavascriptInterface
	public final void close() {
		activity.finish();
	}
}
