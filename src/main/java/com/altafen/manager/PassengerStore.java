package com.altafen.manager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Opens the pages the passenger screens point to (help pages) in the device's browser. */
public class PassengerStore {

	private final Context context;

	private PassengerStore(Context context) {
		this.context = context;
	}

	public static PassengerStore getInstance(Context context) {
		return new PassengerStore(context);
	}

	public void openUrl(String url) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
