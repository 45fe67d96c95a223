package com.talvonia.control;

import android.view.View;
import android.widget.AdapterView;

import com.talvonia.httpdata.pay.Coupons;

/** A tap on a coupon in the list chooses it and closes the list. */
class CouponItemClickListener implements AdapterView.OnItemClickListener {

	private final OrderCouponsView view;

	CouponItemClickListener(OrderCouponsView view) {
		this.view = view;
	}

	public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
		view.selectedIndex = position - view.listView.getHeaderViewsCount();
		view.selectCoupon((Coupons) parent.getItemAtPosition(position));
		if (view.dialog != null) {
			view.dialog.dismiss();
		}
	}
}
