package com.talvonia.control;

import android.view.View;

/** A tap on the chosen coupon opens the list of coupons to choose from. */
class CouponsToggleClickListener implements View.OnClickListener {

	private final OrderCouponsView view;

	CouponsToggleClickListener(OrderCouponsView view) {
		this.view = view;
	}

	public void onClick(View v) {
		if (view.listView != null) {
			view.dialog = view.helper.showFromBottomDialog(view.listView);
		}
	}
}
