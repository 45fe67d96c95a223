package com.talvonia.view.ticket;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talvonia.control.OrderPaymentView;
import com.talvonia.control.PayWayChangeListener;
import com.talvonia.httpdata.TicketOrderDetail;
import com.talvonia.httpdata.TicketOrderPayResult;
import com.talvonia.httpdata.pay.IPayWay;
import com.talvonia.utility.Analytics;
import com.talvonia.utility.method.ActionUtils;
import com.talvonia.view.R;
import com.talvonia.view.pay.PayOrderBaseActivity;

import java.util.HashMap;

/**
 * Paying a ticket order: its flight and total, the pay-way chooser with the server's pay options
 * (the base's extras), and "pay now"; a paid order opens the pay result. The order comes as
 * ticket_order_info (a TicketOrderDetail).
 */
public class TicketOrderPayActivity extends PayOrderBaseActivity<TicketOrderPayResult> {

	private OrderPaymentView paymentView;
	private TicketOrderDetail order;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ticket_order_pay);
		order = (TicketOrderDetail) getIntent().getSerializableExtra("ticket_order_info");
		((TextView) findViewById(R.id.ticket_pay_title)).setText(getOrderTitle());
		((TextView) findViewById(R.id.ticket_pay_subtitle)).setText(getOrderSubTitle());
		((TextView) findViewById(R.id.ticket_pay_total)).setText(ActionUtils.formatPrice(String.valueOf(getTotalPrice())));
		paymentView = (OrderPaymentView) findViewById(R.id.ticket_pay_payment);
		paymentView.setPayPattern(getPayInfo(), getTotalPrice(), new PayWayChangeListener() {
			public void OnChanged(IPayWay data, boolean result) {
				resetParam();
			}
		});
		findViewById(R.id.ticket_pay_done).setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				executePayOrder();
			}
		});
	}

	@Override
	public void onBackPressed() {
		showExitPromptDialog();
	}

	@Override
	public OrderPaymentView getOrderPaymentView() {
		return paymentView;
	}

	/** The flight: number, route. */
	@Override
	public String getOrderTitle() {
		TicketOrderDetail.OrderInfo info = order.getOrderInfo();
		return info.getNo() + " " + info.getStartCity() + "-" + info.getEndCity();
	}

	/** The day and times, and the order. */
	@Override
	public String getOrderSubTitle() {
		TicketOrderDetail.OrderInfo info = order.getOrderInfo();
		return info.getDate() + " " + info.getStartTime() + "-" + info.getEndTime() + "  订单号 " + getOrderId();
	}

	@Override
	public String getOrderType() {
		return "0";
	}

	@Override
	public Intent getPaySuccessIntent(TicketOrderPayResult result) {
		return new Intent(this, TicketOrderPaySuccessActivity.class)
				.putExtra(TicketOrderPaySuccessActivity.INTENT_EXTRAS_TICKET_PAY_RESULT, result);
	}

	@Override
	public void reportAnalyticsFailed(String reason) {
		HashMap<String, String> values = buildProductStatisticsParams();
		values.put("reason", reason);
		Analytics.onEvent("android.ticket.order.pay.fail", values);
	}

	@Override
	public void reportAnalyticsStart() {
		Analytics.onEvent("android.ticket.order.pay.start", buildProductStatisticsParams());
	}

	@Override
	public void reportAnalyticsSuccessFul() {
		Analytics.onEvent("android.ticket.order.pay.succ", buildProductStatisticsParams());
	}

	@Override
	public HashMap<String, String> buildProductStatisticsParams() {
		HashMap<String, String> values = new HashMap<String, String>();
		values.put("paytype", getStatisticsPayType());
		values.put("order", getOrderId());
		return values;
	}
}
