/*
 * Shows a notice whose title and content come from the launching intent, offers a help-center
 * link, and lets the user acknowledge it through NoticePurchaserController, which is released on
 * destroy.
 */
package com.talvonia.view.ticket;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talvonia.control.FlatButton;
import com.talvonia.utility.method.Method3;
import com.talvonia.view.R;
import com.talvonia.view.base.PageIdActivity;

public class NoticePurchaserActivity extends PageIdActivity {

	String orderId = "";
	private String title = "";
	private String content = "";
	NoticePurchaserController controller = null;

	/**
	 * Creates the controller, then copies each extra present on the intent; a missing extra leaves
	 * its field as an empty string.
	 */
	private void readIntent() {
		controller = new NoticePurchaserController(this);
		Intent intent = getIntent();
		if (intent != null && intent.hasExtra("com.talvonia.view.NoticePurchaserActivity.INTENT_EXTRA_TITLE"))
			this.title = intent.getStringExtra("com.talvonia.view.NoticePurchaserActivity.INTENT_EXTRA_TITLE");
		if (intent != null && intent.hasExtra("com.talvonia.view.NoticePurchaserActivity.INTENT_EXTRA_CONTENT"))
			this.content = intent.getStringExtra("com.talvonia.view.NoticePurchaserActivity.INTENT_EXTRA_CONTENT");
		if (intent != null && intent.hasExtra("com.talvonia.view.NoticePurchaserActivity.INTENT_EXTRA_ORDER_ID"))
			this.orderId = intent.getStringExtra("com.talvonia.view.NoticePurchaserActivity.INTENT_EXTRA_ORDER_ID");
	}

	private void setupViews() {
		((FlatButton) findViewById(R.id.top1_button1)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the help center with the flightorderdetail key and empty extra arguments.
				Method3.enterHelpCenter(getSelfContext(), "flightorderdetail", "", "");
			}
		});

		((TextView) findViewById(R.id.toptitle_text)).setText(this.title);
		((TextView) findViewById(R.id.content_text)).setText(this.content);

		findViewById(R.id.knowed_button).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				controller.acknowledge();
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.airline_aproval_alert_layout);
		// readIntent must come first: it fills the title and content that setupViews shows and
		// creates the controller that the acknowledge button calls.
		readIntent();
		setupViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The controller exists once onCreate has run, because readIntent always creates it.
		controller.release();
	}
}
