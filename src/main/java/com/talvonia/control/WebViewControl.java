package com.talvonia.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The toolbar under an in-app web page: back, forward and refresh for the web view it is bound to.
 */
public class WebViewControl extends LinearLayout {

	private final TextView back, forward, reload;
	private WebView webView;

	public WebViewControl(Context context, AttributeSet attrs) {
		super(context, attrs);
		back = button("后退");
		forward = button("前进");
		reload = button("刷新");
		back.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (webView != null && webView.canGoBack())
					webView.goBack();
			}
		});
		forward.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (webView != null && webView.canGoForward())
					webView.goForward();
			}
		});
		reload.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				refresh();
			}
		});
	}

	private TextView button(String text) {
		TextView button = new TextView(getContext());
		button.setText(text);
		button.setGravity(Gravity.CENTER);
		button.setPadding(0, 24, 0, 24);
		addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
		return button;
	}

	public void bindWebView(WebView webView) {
		this.webView = webView;
	}

	public void setBackEnabled(boolean enabled) {
		back.setEnabled(enabled);
		back.setAlpha(enabled ? 1f : 0.4f);
	}

	public void setForwardEnabled(boolean enabled) {
		forward.setEnabled(enabled);
		forward.setAlpha(enabled ? 1f : 0.4f);
	}

	/** Back and forward enabled as far as the bound page's history goes (after a page has loaded). */
	public void updateButtons() {
		setBackEnabled(webView != null && webView.canGoBack());
		setForwardEnabled(webView != null && webView.canGoForward());
	}

	/** Reloads the bound page. */
	public void refresh() {
		if (webView != null)
			webView.reload();
	}
}
