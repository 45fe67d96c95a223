package com.drasavel.and.view.webview;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.drasavel.and.view.webview.EasyWebView.EasyWebClient;

/**
 * Object exposed to page script; relays html to the web client on the view's thread.
 */
public class HtmlJsProxy implements HtmlListener {
	
	/** The web view. */
	private WebView webView;
	
	/** The web client. */
	EasyWebClient webClient;
	
	/**
	 * Instantiates a new html js proxy.
	 *
	 * @param webView the web view
	 * @param webClient the web client
	 */
	public HtmlJsProxy(WebView webView,EasyWebClient webClient) {
		this.webView = webView;
		this.webClient = webClient;
	}
	
	/**
	 * Called from JavaScript; hands the loaded html over to the web client on the view's thread.
	 */
	@Override
	@JavascriptInterface
	public void onLoadHtml(final String htmlStr) {
		if(webClient != null){
			// Script bridge calls arrive off the UI thread, so the client call is posted.
			webView.post(new Runnable(){

				@Override
				public void run()
				{
					webClient.onLoadHtml(htmlStr);
				}
			});
		}
		
	}

}
