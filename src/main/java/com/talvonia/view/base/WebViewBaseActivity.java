package com.talvonia.view.base;

import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Base of the screens that show the app's web pages. initWebSetting() readies the screen's web view
 * (scripts, storage, location, zoom) and gives its pages the object "WebControl", through which a page
 * asks the screen to refresh its toolbar, to enable its back and forward buttons, or to show or hide it.
 * The page's script calls these on its own thread; the screens post the change to their main thread.
 */
public abstract class WebViewBaseActivity extends PageIdActivity {

	/** The screen's web view, once its layout is set. */
	public abstract WebView getWebView();

	/** Reloads the page shown (the toolbar's refresh). */
	public abstract void refresh();

	public abstract void setGoBackButton(boolean enabled);

	public abstract void setGoForwardButton(boolean enabled);

	/** Shows or hides the back/forward toolbar under the page. */
	public abstract void setToolbar(boolean show);

	protected void initWebSetting() {
		WebSettings settings = getWebView().getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setGeolocationEnabled(true);
		settings.setAllowFileAccess(true);
		settings.setSupportZoom(true);
		getWebView().addJavascriptInterface(new Object() {
			@JavascriptInterface
			public void refresh() {
				WebViewBaseActivity.this.refresh();
			}

			@JavascriptInterface
			public void setGoBackButton(boolean enabled) {
				WebViewBaseActivity.this.setGoBackButton(enabled);
			}

			@JavascriptInterface
			public void setGoForwardButton(boolean enabled) {
				WebViewBaseActivity.this.setGoForwardButton(enabled);
			}

			@JavascriptInterface
			public void setToolbar(boolean show) {
				WebViewBaseActivity.this.setToolbar(show);
			}
		}, "WebControl");
	}
}
