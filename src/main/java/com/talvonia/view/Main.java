package com.talvonia.view;

import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen: a tab host whose tab 0 is the ticket search home, tab 1 the flight-status search
 * and tab 2 the practical tools (whose Back returns to tab 0). A finished payment
 * (com.talvonia.action.paysuccess) brings the tab named by its tab_index extra to the front.
 * A launch link talvonia://ticket/FLIGHT/DEP/ARR/DATE/SOURCE hands the ticket home a flight
 * to open once.
 */
public class Main extends TabActivity {

	/** Index 0: the ticket home's ad was reported while this screen lives. */
	public boolean[] adReportFlags = new boolean[1];

	private String[] launchParams;
	private boolean launchHandled;

	private final BroadcastReceiver paySuccessReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			getTabHost().setCurrentTab(intent.getIntExtra("tab_index", 0));
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		readLaunchLink(getIntent());
		getTabHost().addTab(getTabHost().newTabSpec("ticket").setIndicator(getString(R.string.ticket_title))
				.setContent(new Intent(this, TicketMainActivityV2.class)));
		getTabHost().addTab(getTabHost().newTabSpec("dynamic").setIndicator(getString(R.string.tab_dynamic))
				.setContent(new Intent(this, Search.class)));
		getTabHost().addTab(getTabHost().newTabSpec("tools").setIndicator(getString(R.string.tab4))
				.setContent(new Intent(this, PracticalTools.class)));
		registerReceiver(paySuccessReceiver, new IntentFilter("com.talvonia.action.paysuccess"));
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		readLaunchLink(intent);
	}

	private void readLaunchLink(Intent intent) {
		Uri data = intent.getData();
		if (data == null) {
			return;
		}
		List<String> parts = new ArrayList<String>();
		parts.add(data.getHost());
		parts.addAll(data.getPathSegments());
		launchParams = parts.toArray(new String[parts.size()]);
		launchHandled = false;
	}

	/** The launch link's parts, or null when there is none or it was handled. */
	public String[] getLaunchParams() {
		return launchHandled ? null : launchParams;
	}

	public void setLaunchHandled(boolean handled) {
		launchHandled = handled;
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(paySuccessReceiver);
		super.onDestroy();
	}
}
