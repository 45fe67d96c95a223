package com.talvonia.control;

import com.talvonia.control.pay.PayWayContainerView;
import com.talvonia.httpdata.pay.IPayWay;

/** A tap on a pay way in OrderPaymentView's list chooses it. */
class PayWayClickListener implements PayWayContainerView.OnPayWayClickListener {

	private final OrderPaymentView view;

	PayWayClickListener(OrderPaymentView view) {
		this.view = view;
	}

	public void onPayWayClick(IPayWay payWay) {
		view.changePayWay(payWay);
	}
}
