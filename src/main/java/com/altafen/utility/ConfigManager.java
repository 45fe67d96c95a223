package com.altafen.utility;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.talvonia.net.FlightDataApi;

import org.json.JSONObject;

import java.util.Iterator;

/**
 * The train pages' settings from the server (the passenger screen's ad page "choosePassengerAd", the
 * identity-check help page "heyanhelpurl"), kept on the device. The first use in a run fetches them
 * anew and, when they arrive, broadcasts GT_AD_UPDATED_COMPLETE so open pages show the new ad.
 */
public class ConfigManager {

	private static ConfigManager instance;
	private final Context application;
	private final SharedPreferences settings;
	private boolean fetched;

	private ConfigManager(Context application) {
		this.application = application;
		settings = application.getSharedPreferences("gt_config", Context.MODE_PRIVATE);
	}

	/** The application's one instance. */
	public static synchronized ConfigManager getInstance(Context context) {
		if (instance == null || instance.application != context.getApplicationContext()) {
			instance = new ConfigManager(context.getApplicationContext());
		}
		instance.fetchOnce();
		return instance;
	}

	/** The setting's value, "" when there is none. */
	public String getConfig(String name) {
		return settings.getString(name, "");
	}

	private void fetchOnce() {
		if (fetched) {
			return;
		}
		fetched = true;
		new Thread() {
			@Override
			public void run() {
				try {
					JSONObject config = FlightDataApi.getTrainConfig();
					SharedPreferences.Editor editor = settings.edit();
					for (Iterator<String> names = config.keys(); names.hasNext();) {
						String name = names.next();
						editor.putString(name, config.optString(name));
					}
					editor.commit();
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						public void run() {
							application.sendBroadcast(new Intent("GT_AD_UPDATED_COMPLETE"));
						}
					});
				} catch (Exception e) {
					fetched = false;
				}
			}
		}.start();
	}
}
