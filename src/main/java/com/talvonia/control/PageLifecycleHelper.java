package com.talvonia.control;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * Passes a page's lifecycle on to the web views (ads) inside its content view: they stop their
 * scripts and timers while the page is paused, and are destroyed with it. The tree is walked at
 * each call, so web views attached after {@link #init()} are reached as well.
 */
public class PageLifecycleHelper {
	final Activity activity;
	final View contentView;
	boolean started;

	public PageLifecycleHelper(Activity activity, View contentView) {
		this.activity = activity;
		this.contentView = contentView;
	}

	/** Call once the content view is set; the other calls do nothing before it. */
	public void init() {
		started = contentView != null;
	}

	public void pause() {
		if (started)
			forEachWebView(contentView, 0);
	}

	public void resume() {
		if (started)
			forEachWebView(contentView, 1);
	}

	public void destroy() {
		if (started)
			forEachWebView(contentView, 2);
		started = false;
	}

	/** step: 0 pause, 1 resume, 2 destroy. */
	private static void forEachWebView(View view, int step) {
		if (view instanceof WebView) {
			WebView webView = (WebView) view;
			if (step == 0)
				webView.onPause();
			else if (step == 1)
				webView.onResume();
			else
				webView.destroy();
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++)
				forEachWebView(group.getChildAt(i), step);
		}
	}
}
