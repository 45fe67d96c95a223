package com.talvonia.control;

import android.view.View;

import com.talvonia.utility.method.DialogHelper;

/** A tap on the balance's help link shows the server's help text. */
class BalanceHelpClickListener implements View.OnClickListener {

	private final OrderBalancePayView view;
	private final String text;

	BalanceHelpClickListener(OrderBalancePayView view, String text) {
		this.view = view;
		this.text = text;
	}

	public void onClick(View v) {
		DialogHelper.createConfirmDialog(view.getContext(), "账户余额", text, "知道了", null, DialogHelper.POSITION_CENTER).show();
	}
}
