package com.talvonia.control;

/** OrderPaymentView's answer to another coupon: the balance may pay what the coupon leaves, then the amount is worked out again. */
class PaymentCouponSelectListener implements CouponSelectListener {

	private final OrderPaymentView view;

	PaymentCouponSelectListener(OrderPaymentView view) {
		this.view = view;
	}

	public void onCouponSelected() {
		double payable = view.totalAmount - view.couponsView.getDiscount();
		view.balancePayView.setPayableAmount(payable >= 0 ? payable : 0);
		new PaymentBalancePayListener(view).onBalancePayChanged();
	}
}
