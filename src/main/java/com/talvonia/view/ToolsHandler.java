package com.talvonia.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

/**
 * PracticalTools' main-thread messages: 771 = the tools arrived (keep them for the run, with the
 * "new" counts the user has already cleared ("C" + index in the toolsstatus preferences), and list
 * them under their title), 770 = show its message (a request's failure).
 */
class ToolsHandler extends Handler {
	private final PracticalTools activity;

	ToolsHandler(PracticalTools activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		PracticalTools.getProgressView(activity).setVisibility(View.GONE);
		if (msg.what == 771) {
			ToolsManager tools = PracticalTools.getToolsManager(activity);
			SharedPreferences status = activity.getSharedPreferences("toolsstatus", Context.MODE_PRIVATE);
			int totalNew = 0;
			for (int i = 0; i < tools.getCount(); i++) {
				tools.getItem(i).setNewCount(status.getInt("C" + i, tools.getItem(i).getNewCount()));
				totalNew += tools.getItem(i).getNewCount();
			}
			status.edit().putBoolean("hasnew", totalNew > 0).commit();
			CityDataProvider.tools = tools;
			activity.setListAdapter(new ToolsAdapter(activity, activity));
			PracticalTools.getRecommendView(activity).setVisibility(tools.getTitle().length() > 0 ? View.VISIBLE : View.GONE);
			PracticalTools.getRecommendView(activity).setText(tools.getTitle());
		} else if (msg.what == 770) {
			Toast.makeText(activity, activity.message, Toast.LENGTH_LONG).show();
		}
	}
}
