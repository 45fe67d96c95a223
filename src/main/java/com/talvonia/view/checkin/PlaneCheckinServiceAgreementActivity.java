package com.talvonia.view.checkin;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talvonia.view.R;

/**
 * The airline's online check-in service agreement (extra INTENT_EXTRA_AGREEMENT). Agreeing returns
 * RESULT_OK to the screen that asked, which then starts the check-in; refusing returns nothing.
 */
public class PlaneCheckinServiceAgreementActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.checkin_agreement);
		((TextView) findViewById(R.id.checkin_agreement_text)).setText(
				getIntent().getStringExtra("com.talvonia.view.PlaneCheckinServiceAgreementActivity.INTENT_EXTRA_AGREEMENT"));
		findViewById(R.id.checkin_agreement_accept).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				setResult(RESULT_OK);
				finish();
			}
		});
		findViewById(R.id.checkin_agreement_refuse).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				setResult(RESULT_CANCELED);
				finish();
			}
		});
	}
}
