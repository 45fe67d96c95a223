package com.talvonia.view.ticket;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.talvonia.view.R;

/**
 * A flight's refund and change rule (refund_change_rule), titled with its airline and flight
 * number (flight_com, flight_num).
 */
public class RefundOrChangeRuleActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.refund_change_rule);
		((TextView) findViewById(R.id.rule_title)).setText(getIntent().getStringExtra("flight_com") + " "
				+ getIntent().getStringExtra("flight_num") + " 退改签规则");
		((TextView) findViewById(R.id.rule_text)).setText(getIntent().getStringExtra("refund_change_rule"));
	}
}
