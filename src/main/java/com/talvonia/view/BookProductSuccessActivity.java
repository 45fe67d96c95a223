package com.talvonia.view;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvonia.view.base.PageIdActivity;

/**
 * Shown once an airport product is paid: "支付成功" over the server's page for the order (extra
 * INTENT_EXTRA_URL, the address the pay answer gave).
 */
public class BookProductSuccessActivity extends PageIdActivity {

	public static final String INTENT_EXTRA_URL = "com.talvonia.view.BookProductSuccessActivity.INTENT_EXTRA_URL";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout page = new LinearLayout(this);
		page.setOrientation(LinearLayout.VERTICAL);
		TextView title = new TextView(this);
		title.setText("支付成功");
		title.setTextSize(20);
		title.setPadding(24, 24, 24, 24);
		page.addView(title);
		WebView web = new WebView(this);
		web.setWebViewClient(new WebViewClient());
		page.addView(web);
		setContentView(page);
		web.loadUrl(getIntent().getStringExtra(INTENT_EXTRA_URL));
	}
}
