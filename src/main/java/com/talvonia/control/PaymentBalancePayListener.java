package com.talvonia.control;

import com.talvonia.httpdata.pay.IPayWay;
import com.talvonia.utility.method.ActionUtils;

/**
 * OrderPaymentView's answer to the balance being ticked or unticked (and to a coupon change): it shows
 * what is left to pay after the coupon and the balance. Nothing left: no pay way is needed, so the
 * ways are turned off; something left and no way chosen: the ways are turned on and the default one
 * is chosen. Corporate pay does not go with the balance.
 */
class PaymentBalancePayListener implements BalancePayListener {

	private final OrderPaymentView view;

	PaymentBalancePayListener(OrderPaymentView view) {
		this.view = view;
	}

	public void onBalancePayChanged() {
		if (view.balancePayView.isChecked() && view.getPayType().equals("6")) {
			view.setPayWaysEnabled(false);
		}
		double due = view.totalAmount - view.couponsView.getDiscount() - view.balancePayView.getSelectedAmount();
		view.payWayContainer.setPayAmount(ActionUtils.formatPrice(String.valueOf(due > 0 ? due : 0)));
		if (due <= 0) {
			view.disablePayWays(false);
		} else if (view.getSelectedPayWay() == null) {
			view.setPayWaysEnabled(true);
			for (IPayWay way : view.payWayContainer.getPayWays()) {
				if (way.isDefaultSelected() && way.isEnable()) {
					view.changePayWay(way);
					break;
				}
			}
		}
	}
}
