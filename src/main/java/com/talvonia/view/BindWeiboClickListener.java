/*
 * Starts the Weibo binding flow: a tap opens OauthBindingActivity and passes it a URL built from
 * the Settings context.
 */
package com.talvonia.view;

import android.content.Intent;
import android.view.View;

import com.talvonia.net.UrlBuilder;

class BindWeiboClickListener implements View.OnClickListener {
	Settings settings;
	
	BindWeiboClickListener(Settings settings) {
		this.settings = settings;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(settings, OauthBindingActivity.class);
		// The built URL travels as the "url" extra.
		intent.putExtra("url", UrlBuilder.buildUrl(settings, 203, null));
		settings.startActivity(intent);
	}
}
