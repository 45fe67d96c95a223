package com.talvonia.view;

import android.content.Intent;
import android.net.Uri;

final class OthersOrderDetailWebAppInterface {
	OthersOrderDetailWebActivity activity;
	OthersOrderDetailWebAppInterface(OthersOrderDetailWebActivity activity) {
		this.activity = activity;
	}
	
	public final void call(String phone) {
		activity.startActivity(new Intent("android.intent.action.CALL", Uri.parse("tel:" + phone)));
	}
	
	public final void close() {
		activity.finish();
	}
}
