package com.talvonia.view;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.talvonia.httpdata.elucidate.FavoriteList;
import com.talvonia.net.FlightDataApi;
import com.talvonia.utility.FavoriteHistoryManager;
import com.talvonia.utility.method.Log;
import com.talvonia.utility.method.UserUtils;

import org.json.JSONArray;

import java.util.List;

/**
 * Syncs the signed-in user's ticket favourites with the server: sends the local favourites, saves
 * the server's merged list back, then ends the ticket home's pull-to-refresh and redraws its lists.
 * Signed out, it only ends the refresh.
 */
class TicketSyncHelper {
	private final Activity activity;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private boolean syncing;

	TicketSyncHelper(Activity activity) {
		this.activity = activity;
	}

	void sync() {
		if (!((FlightManagerApplication) activity.getApplication()).isLoggedIn()) {
			finish();
			return;
		}
		if (syncing) {
			return;
		}
		syncing = true;
		final String user = UserUtils.getUser(activity).getAuthcode();
		final String local = new Gson().toJson(FavoriteHistoryManager.loadFavorites(activity));
		new Thread(new Runnable() {
			@Override
			public void run() {
				FavoriteList.FavoriteHistory[] merged = null;
				try {
					JSONArray list = FlightDataApi.syncFavorites(user, local).getJSONArray("favorites");
					merged = new Gson().fromJson(list.toString(), FavoriteList.FavoriteHistory[].class);
				} catch (Exception e) {
					Log.e("ticketsync", "favourites sync failed: " + e);
				}
				final FavoriteList.FavoriteHistory[] result = merged;
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (result != null) {
							for (FavoriteList.FavoriteHistory favorite : result) {
								FavoriteHistoryManager.saveHistory(activity, favorite, true);
							}
						}
						syncing = false;
						finish();
					}
				});
			}
		}, "TicketSync").start();
	}

	/** Ends the pull-to-refresh and redraws favourites and recent searches. */
	private void finish() {
		if (activity instanceof TicketMainActivityV2 && !activity.isFinishing()) {
			TicketMainActivityV2 home = (TicketMainActivityV2) activity;
			if (home.historyListView != null) {
				home.historyListView.onRefreshComplete();
				home.refreshHistoryVisibility();
			}
		}
	}
}
