package com.talvonia.view.base;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;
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

	/** Asks the user whether the page of this origin may have the device's position; a cancel refuses. */
	protected void askGeolocation(final String origin, final GeolocationPermissions.Callback callback) {
		new AlertDialog.Builder(this)
				.setMessage(origin + " 请求获取您的位置信息，是否允许？")
				.setPositiveButton("允许", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.invoke(origin, true, false);
					}
				})
				.setNegativeButton("拒绝", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.invoke(origin, false, false);
					}
				})
				.setOnCancelListener(new DialogInterface.OnCancelListener() {

					@Override
					public void onCancel(DialogInterface dialog) {
						callback.invoke(origin, false, false);
					}
				}).show();
	}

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
