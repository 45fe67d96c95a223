package com.talvonia.utility.log;

import android.content.Context;

import com.talvonia.utility.method.Log;

import java.util.HashSet;
import java.util.Set;

/** A log whose tags are switched on and off one by one; writes through the app's log. */
public class TagLogger {

	private static final TagLogger instance = new TagLogger();
	private final Set<String> enabledTags = new HashSet<String>();

	public static TagLogger getInstance(Context context) {
		return instance;
	}

	public synchronized void setEnabled(boolean enabled, String tag) {
		if (enabled) {
			enabledTags.add(tag);
		} else {
			enabledTags.remove(tag);
		}
	}

	/** Writes the message under the tag while the tag is on. */
	public synchronized void write(String message, String tag) {
		if (enabledTags.contains(tag)) {
			Log.d(tag, message);
		}
	}
}
