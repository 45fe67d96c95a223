package com.talvonia.view;

import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

/**
 * The main screen: a tab host whose tab 0 is the ticket search home. A finished payment
 * (com.talvonia.action.paysuccess) brings the tab named by its tab_index extra to the front.
 */
public class Main extends TabActivity {

	private final BroadcastReceiver paySuccessReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			getTabHost().setCurrentTab(intent.getIntExtra("tab_index", 0));
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTabHost();
		registerReceiver(paySuccessReceiver, new IntentFilter("com.talvonia.action.paysuccess"));
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(paySuccessReceiver);
		super.onDestroy();
	}
}
