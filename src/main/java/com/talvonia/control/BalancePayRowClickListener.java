package com.talvonia.control;

import android.view.View;

/** A tap on the balance row ticks or unticks paying with the balance and tells the row's listener. */
class BalancePayRowClickListener implements View.OnClickListener {

	private final OrderBalancePayView view;

	BalancePayRowClickListener(OrderBalancePayView view) {
		this.view = view;
	}

	public void onClick(View v) {
		view.checked = !view.checked;
		view.checkBox.setChecked(view.checked);
		view.canPay = view.checked && view.balance >= view.payableAmount;
		if (view.listener != null) {
			view.listener.onBalancePayChanged();
		}
	}
}
