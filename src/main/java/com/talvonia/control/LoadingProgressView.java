package com.talvonia.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talvonia.view.R;

/** Covers a page while it loads: a spinner and a text, or an error text that a tap retries (LoadingRetryListener). */
public class LoadingProgressView extends LinearLayout {

	private final ProgressBar progress;
	private final TextView text;
	private boolean error;

	public LoadingProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LinearLayout inner = new LinearLayout(context);
		inner.setId(R.id.parent_pull_refresh);
		inner.setGravity(Gravity.CENTER);
		inner.setOrientation(VERTICAL);
		progress = new ProgressBar(context);
		text = new TextView(context);
		inner.addView(progress);
		inner.addView(text);
		addView(inner, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void showLoading(String message) {
		error = false;
		setVisibility(View.VISIBLE);
		progress.setVisibility(View.VISIBLE);
		text.setText(message);
	}

	public void showError(String message) {
		error = true;
		setVisibility(View.VISIBLE);
		progress.setVisibility(View.GONE);
		text.setText(message);
	}

	public void hideLoading() {
		error = false;
		progress.setVisibility(View.GONE);
		setVisibility(View.GONE);
	}

	boolean isShowingError() {
		return error;
	}
}
