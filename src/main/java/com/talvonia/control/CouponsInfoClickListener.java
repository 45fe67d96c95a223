package com.talvonia.control;

import android.view.View;

import com.talvonia.utility.method.DialogHelper;

/** A tap on the coupons' note shows the server's text on them. */
class CouponsInfoClickListener implements View.OnClickListener {

	private final OrderCouponsView view;
	private final String text;

	CouponsInfoClickListener(OrderCouponsView view, String text) {
		this.view = view;
		this.text = text;
	}

	public void onClick(View v) {
		DialogHelper.createConfirmDialog(view.getContext(), "优惠劵说明", text, "知道了", null, DialogHelper.POSITION_CENTER).show();
	}
}
