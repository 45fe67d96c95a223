package com.talvonia.train;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talvonia.view.base.PageIdActivity;

/**
 * A page the server names by URL (extra TrainDownLoadActivity_Url; TrainDownLoadActivity_Flag says
 * who opened it), shown in a web view.
 */
public class TrainDownLoadActivity extends PageIdActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView web = new WebView(this);
		web.setWebViewClient(new WebViewClient());
		setContentView(web);
		String url = getIntent().getStringExtra("TrainDownLoadActivity_Url");
		if (url != null)
			web.loadUrl(url);
	}
}
