/*
 * Shows content fetched for a named action in a WebView, with a progress bar while loading and a
 * retry notice view. setAction binds the child views, configures the WebView, makes the whole view
 * a retry target and sends the first request; refresh resets the display and sends again. Requests
 * go through ActionRequestTask with ResponseHandler as the result listener, and the WebView uses
 * PasscodeWebViewClient; both are built with this view. onFinishInflate must run first, since it
 * inflates passcode_view and obtains the logger that each request writes to.
 */
package com.talvonia.control.tain;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talvonia.network.task.OnFinishedListener;
import com.talvonia.network.task.request.ActionRequestTask;
import com.talvonia.utility.log.TagLogger;
import com.talvonia.utility.method.LogUtil;
import com.talvonia.view.R;

import java.util.Map;

public class VerifyCodeView extends LinearLayout
{
	private String action;
	ProgressBar loadingBar;
	long startTime;

	private Map<String, Object> params;
	private WebViewClient webClient = new PasscodeWebViewClient(this);
	WebView webView;

	public VerifyCodeView(Context context)
	{
		super(context);
		this.context = context;
	}

	public VerifyCodeView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
	}

	Context context;
	OnClickListener retryListener;
	TagLogger logger;
	private OnFinishedListener<Map<String, Object>> responseCallback = new ResponseHandler(this);

	/**
	 * Turns on the "PASSCODE" log tag and records the start time before each request. Parameters
	 * are attached only when the map has entries; a null or empty map sends the action alone.
	 */
	private void sendRequest()
	{
		logger.setEnabled(true, "PASSCODE");
		logger.write(String.format("=== START REQUEST ===\nACTION:%s\n", new Object[] { this.action }), "PASSCODE");
		this.startTime = System.currentTimeMillis();
		ActionRequestTask task = ActionRequestTask.create(getContext(), this.action, false);
		if ((this.params != null) && (this.params.size() > 0))
			task.setParams(this.params);
		task.setOnFinishedListener(responseCallback);
		task.safeExecute(new Void[0]);
	}

	TextView messageView;

	/**
	 * Callable only after setAction, which looks up the three views it toggles; it shows the
	 * progress bar and hides the old message and content before the new request goes out.
	 */
	public final void refresh()
	{
		this.loadingBar.setVisibility(View.VISIBLE);
		this.messageView.setVisibility(View.GONE);
		this.webView.setVisibility(View.GONE);
		sendRequest();
	}

	/**
	 * Clears any stored parameters and rebinds the views on each call. The retry listener is
	 * created once and reused, so repeated calls keep a single listener on the view. A null or
	 * empty action still configures everything but sends nothing and only logs an error.
	 */
	public final void setAction(String paramString)
	{
		this.params = null;
		this.action = paramString;
		this.messageView = ((TextView) findViewById(R.id.retry_alert));
		this.loadingBar = ((ProgressBar) findViewById(R.id.loadingbar));
		this.webView = ((WebView) findViewById(R.id.imageData));
		this.webView.setBackgroundColor(Color.TRANSPARENT);
		this.webView.setVerticalScrollBarEnabled(false);
		this.webView.setHorizontalScrollBarEnabled(false);
		// With JavaScript off, the WebView renders only static content.
		this.webView.getSettings().setJavaScriptEnabled(false);

		this.webView.setWebViewClient(this.webClient);
		if (this.retryListener == null)
			this.retryListener = new RetryClickListener(this);
		setOnClickListener(this.retryListener);
		if (TextUtils.isEmpty(this.action))
		{
			LogUtil.error("GTGJ_PasscodeView", "action name is null or empty.");
			return;
		}
		sendRequest();
	}

	@Override
	protected void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		// Switches off the tag that sendRequest switched on, so logging stops once the view leaves
		// the window.
		logger.setEnabled(false, "PASSCODE");
	}

	/**
	 * Runs only for a view inflated from XML; a view built with a constructor in code gets neither
	 * the layout nor the logger, and setAction and sendRequest depend on both.
	 */
	@Override
	protected void onFinishInflate()
	{
		super.onFinishInflate();
		LayoutInflater.from(getContext()).inflate(R.layout.passcode_view, this);
		logger = TagLogger.getInstance(getContext());
	}
}
