package com.talvonia.view.checkin;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talvonia.httpdata.checkin.AirlineConfig;
import com.talvonia.utility.checkin.CheckinManager;
import com.talvonia.utility.method.AppUtils;

import java.util.HashMap;

/**
 * An airline's own check-in web page, for airlines that check in on the web: the action
 * (INTENT_EXTRA_ACTION_NAME, "entry" or "cancel_entry") and the pass of the stored check-in
 * parameters go to the airline's check-in url.
 */
public class PlaneCheckinWapActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		HashMap<String, Object> params = CheckinManager.getInstance().getCheckinParams();
		AirlineConfig config = params == null ? null
				: CheckinManager.getInstance().getAirlineConfig(String.valueOf(params.get("airlineCode")));
		if (config == null) {
			AppUtils.showToast("无法打开航空公司值机页面", this);
			finish();
			return;
		}
		WebView web = new WebView(this);
		web.setWebViewClient(new WebViewClient());
		setContentView(web);
		web.loadUrl(Uri.parse(config.getUrl()).buildUpon()
				.appendQueryParameter("action", getIntent().getStringExtra("com.talvonia.view.PlaneCheckinWapActivity.INTENT_EXTRA_ACTION_NAME"))
				.appendQueryParameter("pass", String.valueOf(params.get("pass"))).toString());
	}
}
