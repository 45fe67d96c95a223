package com.talvonia.control.tain;

import android.view.View;

/** A tap on the pass-code view fetches a new code. */
class RetryClickListener implements View.OnClickListener {

	private final VerifyCodeView view;

	RetryClickListener(VerifyCodeView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		view.refresh();
	}
}
