package com.talvonia.view.ticket;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talvonia.httpdata.TicketOrderPayResult;
import com.talvonia.view.R;

/**
 * The result of a ticket order's payment (extra INTENT_EXTRAS_TICKET_PAY_RESULT, a
 * TicketOrderPayResult): the paid order with the server's message; without that extra
 * (after the pay step's SMS code) only that the payment went through.
 */
public class TicketOrderPaySuccessActivity extends Activity {

	public static final String INTENT_EXTRAS_TICKET_PAY_RESULT = "com.talvonia.view.TicketOrderPaySuccessActivity.INTENT_EXTRAS_TICKET_PAY_RESULT";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ticket_order_pay_success);
		TicketOrderPayResult result = (TicketOrderPayResult) getIntent().getSerializableExtra(INTENT_EXTRAS_TICKET_PAY_RESULT);
		if (result != null) {
			((TextView) findViewById(R.id.pay_success_message)).setText(result.getMsg());
			((TextView) findViewById(R.id.pay_success_order)).setText(getString(R.string.pay_success_order, result.getOrderId()));
		}
		findViewById(R.id.pay_success_done).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
