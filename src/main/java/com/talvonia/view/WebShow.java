/*
 * Hosts a WebView that loads the "url" Intent extra with JavaScript on and cache-first loading.
 * Page, chrome and download events go to helper classes, each built with this activity. The static
 * accessors let those classes and the handler read and change private state. The back key uses
 * shopListIndex and backIndex to jump several history entries at once, and instance state saves
 * the WebView history.
 */
package com.talvonia.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebBackForwardList;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talvonia.view.WebShowChromeClient;
import com.talvonia.view.WebShowClient;
import com.talvonia.view.WebShowDownloadListener;
import com.talvonia.view.WebShowHandler;

public class WebShow extends Activity{
	private boolean loading = true;
	private boolean historyPending = false;
	/**
	 * Absolute history indexes; -1 means unset, and each is reset to -1 after the back key uses
	 * it.
	 */
	private int shopListIndex = -1;
	private int backIndex = -1;
	private String url = " ";
	private WebView webView;
	private WebSettings webSettings;
	private FrameLayout progressLayout;
	/**
	 * Created during construction, so it is bound to the thread that builds the activity.
	 */
	private Handler handler = new WebShowHandler(this);
	private TextView contentTopText;
	public final Activity activity = this;
	/**
	 * The same instance is installed on the WebView and also called directly in onKeyDown.
	 */
	WebViewClient webViewClient = new WebShowClient(this);

	/**
	 * The static setters return the value they store, so they can be used inside expressions.
	 */
	public static int setShopListIndex(WebShow show, int index) {
		show.shopListIndex = index;
		return index;
	}

	public static FrameLayout getProgressLayout(WebShow show) {
		return show.progressLayout;
	}

	public static String setUrl(WebShow show, String url) {
		show.url = url;
		return url;
	}

	public static boolean setLoading(WebShow show, boolean loading) {
		show.loading = loading;
		return loading;
	}

	public static int setBackIndex(WebShow show, int index) {
		show.backIndex = index;
		return index;
	}

	public static boolean isLoading(WebShow show) {
		return show.loading;
	}

	public static boolean setHistoryPending(WebShow show, boolean pending) {
		show.historyPending = pending;
		return pending;
	}

	public static Handler getHandler(WebShow show) {
		return show.handler;
	}

	public static int getShopListIndex(WebShow show) {
		return show.shopListIndex;
	}

	public static boolean isHistoryPending(WebShow show) {
		return show.historyPending;
	}

	public static TextView getContentTopText(WebShow show) {
		return show.contentTopText;
	}

	public static WebView getWebView(WebShow show) {
		return show.webView;
	}
    
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webshow);
		progressLayout = (FrameLayout) findViewById(R.id.progress);
		contentTopText = (TextView) findViewById(R.id.ContentTopText);
		webView = (WebView) findViewById(R.id.web);
		webView.setBackgroundColor(Color.TRANSPARENT);
		
		Intent intent = getIntent();
		url = intent.getStringExtra("url");
		
		webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true); 
		// Serves cached content even when stale and goes to the network only when nothing is
		// cached.
		webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		webView.canGoBack();
		webView.setWebViewClient(webViewClient); 
		webView.loadUrl(url); 
		webView.setWebChromeClient(new WebShowChromeClient(this)); 
		webView.setDownloadListener(new WebShowDownloadListener(this));
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
	    // Add key-value to the Bundle
		outState.putString("url", webView.getUrl());
		// Writes the WebView's back/forward list into the bundle; onRestoreInstanceState reads it
		// back.
		webView.saveState(outState);
	    super.onSaveInstanceState(outState);
	}
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
	    // Restore webView
	    webView.restoreState(savedInstanceState); 
	    // Reapplied because the restored view would otherwise not be guaranteed the transparent
	    // background set in onCreate.
	    webView.setBackgroundColor(Color.TRANSPARENT);
	    super.onRestoreInstanceState(savedInstanceState);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Handled only when history exists; otherwise the default back handling runs.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			try{
				WebBackForwardList list = webView.copyBackForwardList();
				String title = list.getCurrentItem().getTitle();
				if (title == null) title = "";
				webView.stopLoading();
				// Stops the current load, then invokes the client's page-finished handling by hand
				// for the interrupted page.
				webViewClient.onPageFinished(webView, webView.getUrl());
				if (title.equals("酒店列表")) {
					// Jumps by the offset to the recorded index; e.g. with shopListIndex 2 and
					// current index 5, it goes back 3 entries.
					webView.goBackOrForward(shopListIndex - list.getCurrentIndex());
					shopListIndex = -1;	
				}
				else{
					// A recorded backIndex jumps straight there; otherwise the WebView steps back
					// one entry.
					if (backIndex >= 0){
						webView.goBackOrForward(backIndex - list.getCurrentIndex());
						backIndex = -1;
					}
					else
						webView.goBack();
				}
				loading = false;
			}catch (Exception exception) {
				// Any failure hides the progress overlay; the key is still reported as handled.
				exception.printStackTrace();
				progressLayout.setVisibility(View.GONE);
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override  
    protected void onResume(){  
        // Paired with the disable call in onStop.
        WebView.enablePlatformNotifications();  
        super.onResume();  
    }  
    @Override  
    protected void onStop(){  
        WebView.disablePlatformNotifications();  
        super.onStop();  
    }  
	@Override
	protected void onDestroy(){
		// Passing true also deletes cached files on disk; the view must not be used after destroy.
		webView.clearCache(true);
		webView.destroy();
		super.onDestroy();
	}

}
