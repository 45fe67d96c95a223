package com.talvonia.utility.data;

import android.content.Context;

import java.io.File;

/**
 * The app's cached files.
 */
public class CacheManager {

	private static CacheManager instance;
	private final Context context;

	private CacheManager(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized CacheManager getInstance(Context context) {
		if (instance == null) {
			instance = new CacheManager(context);
		}
		return instance;
	}

	/** Deletes every file in the cache folder. */
	public void clear() {
		File[] files = context.getCacheDir().listFiles();
		if (files != null) {
			for (File file : files) {
				deleteRecursively(file);
			}
		}
	}

	private static void deleteRecursively(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteRecursively(child);
			}
		}
		file.delete();
	}
}
