package com.talvonia.control.tain;

import android.view.View;

import com.talvonia.network.task.OnFinishedListener;

import java.util.Map;

/**
 * Takes the server's pass-code answer: loads the picture at its "url" (code 1), or shows why there
 * is none with a tap-to-retry hint.
 */
class ResponseHandler implements OnFinishedListener<Map<String, Object>> {

	private final VerifyCodeView view;

	ResponseHandler(VerifyCodeView view) {
		this.view = view;
	}

	@Override
	public void onFinished(Map<String, Object> result, int code, String message) {
		view.logger.write(String.format("=== END REQUEST (%d ms) ===\nCODE:%d %s\n", System.currentTimeMillis() - view.startTime, code, message),
				"PASSCODE");
		if (code == 1 && result.get("url") != null) {
			view.webView.loadUrl(String.valueOf(result.get("url")));
		} else {
			showRetry(view, message);
		}
	}

	static void showRetry(VerifyCodeView view, String message) {
		view.loadingBar.setVisibility(View.GONE);
		view.webView.setVisibility(View.GONE);
		view.messageView.setText(message + "，点击重试");
		view.messageView.setVisibility(View.VISIBLE);
	}
}
