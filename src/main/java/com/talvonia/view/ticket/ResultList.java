package com.talvonia.view.ticket;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talvonia.view.R;
import com.talvonia.view.RequestSender;

import java.io.Serializable;
import java.util.HashMap;

/**
 * The ticket search's result list: com.talvonia.view.ResultList (one day's flights, previous/next
 * day, sort, tap for the detail) started the way the search home starts it. Without an "info" result
 * it asks the server for the route and day (dates come as yyyy-MM-dd, the list uses yyyyMMdd) and
 * reopens itself with the result; a round trip asks both legs and opens ResultTab; a multi-trip
 * search shows leg multi_index and a tap goes on to the next leg.
 */
public class ResultList extends com.talvonia.view.ResultList {

	/** The outbound flights of a round trip, kept while the return leg is asked. */
	private Serializable outbound;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		if (intent.getSerializableExtra("info") != null) {
			return;
		}
		if (intent.getBooleanExtra("is_multi_trip", false)) {
			int leg = intent.getIntExtra("multi_index", 0);
			intent.putExtra("s", part(intent, "multi_dep_codes", leg));
			intent.putExtra("e", part(intent, "multi_arr_codes", leg));
			intent.putExtra("sn", part(intent, "multi_dep_names", leg));
			intent.putExtra("en", part(intent, "multi_arr_names", leg));
			intent.putExtra("d1", part(intent, "multi_dates", leg));
		}
		intent.putExtra("d1", compact(intent.getStringExtra("d1")));
		intent.putExtra("d2", compact(intent.getStringExtra("d2")));
		((TextView) findViewById(R.id.ContentTopText)).setText(intent.getStringExtra("sn") + " 至 " + intent.getStringExtra("en"));
		search(intent.getStringExtra("s"), intent.getStringExtra("e"), intent.getStringExtra("d1"));
	}

	@Override
	public void onResult(int requestId, Object result) {
		Intent intent = getIntent();
		if (requestId != 20 || intent.getSerializableExtra("info") != null) {
			super.onResult(requestId, result);
			return;
		}
		boolean roundTrip = !TextUtils.isEmpty(intent.getStringExtra("d2"))
				&& (intent.getBooleanExtra("is_round_trip_ticket", false) || intent.getBooleanExtra("go", false));
		Intent next;
		if (roundTrip && outbound == null) {
			outbound = (Serializable) result;
			search(intent.getStringExtra("e"), intent.getStringExtra("s"), intent.getStringExtra("d2"));
			return;
		} else if (roundTrip) {
			next = new Intent(this, ResultTab.class);
			next.putExtra("go", outbound);
			next.putExtra("back", (Serializable) result);
			for (String key : new String[] { "s", "e", "sn", "en", "d1", "d2" }) {
				next.putExtra(key, intent.getStringExtra(key));
			}
		} else {
			next = new Intent(intent).setClass(this, getClass());
			next.putExtra("info", (Serializable) result);
		}
		startActivity(next);
		finish();
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		Intent intent = getIntent();
		int leg = intent.getIntExtra("multi_index", 0);
		if (intent.getBooleanExtra("roundTrip", false) && intent.getIntExtra("tabIndex", 0) == 0 && getParent() instanceof TabActivity) {
			// outbound chosen: on to the return flights
			((TabActivity) getParent()).getTabHost().setCurrentTab(1);
		} else if (intent.getBooleanExtra("is_multi_trip", false) && leg + 1 < intent.getStringExtra("multi_dep_codes").split(",").length) {
			Intent next = new Intent(intent).setClass(this, getClass());
			next.removeExtra("info");
			next.putExtra("multi_index", leg + 1);
			startActivity(next);
		} else {
			super.onListItemClick(l, v, position, id);
		}
	}

	private void search(String dep, String arr, String date) {
		HashMap para = new HashMap();
		para.put("scty", dep);
		para.put("ecty", arr);
		para.put("fdate", date);
		RequestSender.send(20, para, this, this);
	}

	/** Item `index` of a comma list; "$" stands for an empty name. */
	private static String part(Intent intent, String key, int index) {
		String[] parts = intent.getStringExtra(key).split(",", -1);
		return index < parts.length && !"$".equals(parts[index]) ? parts[index] : "";
	}

	/** yyyy-MM-dd as yyyyMMdd; null stays null. */
	static String compact(String date) {
		return date == null ? null : date.replace("-", "");
	}
}
