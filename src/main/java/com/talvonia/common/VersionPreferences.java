package com.talvonia.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.talvonia.httpdata.VersionUp;

/**
 * What the last version check found, kept in the preferences "version": the newer version's name and
 * its update (text, APK address). Saving an update also tells the download service (DownloadApk,
 * preferences "loadstatus") where the APK is: a new address starts over, the same one resumes.
 */
public class VersionPreferences {

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("version", Context.MODE_PRIVATE);
	}

	/** The newer version the server announced; "" when none. */
	public static String getNewVersion(Context context) {
		return prefs(context).getString("new_version", "");
	}

	public static void saveNewVersion(Context context, VersionUp versionUp) {
		prefs(context).edit().putString("new_version", versionUp.getVer()).commit();
	}

	/** The saved update; its fields are "" when none is saved. */
	public static VersionUp getVersionUp(Context context) {
		SharedPreferences p = prefs(context);
		return new VersionUp(1, p.getString("desc", ""), p.getString("ver", ""), p.getString("url", ""), p.getString("des", ""));
	}

	/** Saves the update, or forgets it (null). */
	public static void saveVersionUp(Context context, VersionUp versionUp) {
		if (versionUp == null) {
			prefs(context).edit().remove("desc").remove("ver").remove("url").remove("des").commit();
			return;
		}
		prefs(context).edit().putString("desc", versionUp.getDesc()).putString("ver", versionUp.getVer())
				.putString("url", versionUp.getUrl()).putString("des", versionUp.getDes()).commit();
		SharedPreferences load = context.getSharedPreferences("loadstatus", Context.MODE_PRIVATE);
		if (!versionUp.getUrl().equals(load.getString("apkUrl", ""))) {
			load.edit().putString("apkUrl", versionUp.getUrl()).putString("webApkUrl", versionUp.getUrl()).putInt("web", 0)
					.putInt("downloadSize", 0).putFloat("progress", 0).commit();
		}
	}
}
