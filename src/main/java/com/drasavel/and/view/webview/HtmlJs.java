package com.drasavel.and.view.webview;

import android.webkit.WebView;

import com.drasavel.and.view.webview.EasyWebView.EasyWebClient;

/**
 * Forwards html reported by page script to the web client, switching to the view's thread first.
 */
public class HtmlJs implements HtmlListener {

	/** The web view. */
	private WebView webView;

	/** The web client. */
	EasyWebClient webClient;

	/**
	 * Instantiates a new html js.
	 * 
	 * @param webView
	 *            the web view
	 * @param webClient
	 *            the web client
	 */
	public HtmlJs(WebView webView, EasyWebClient webClient) {
		this.webView = webView;
		this.webClient = webClient;
	}

	/**
	 * Hands the loaded html over to the web client on the view's thread.
	 */
	@Override
	public void onLoadHtml(final String htmlStr) {
		// With no client the html is dropped and nothing is posted.
		if (webClient != null) {
			// post runs the callback on the view's UI thread rather than the caller's.
			webView.post(new Runnable() {

				@Override
				public void run() {
					webClient.onLoadHtml(htmlStr);
				}
			});
		}

	}

}
