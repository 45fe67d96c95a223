package com.talvonia.utility.checkin;

/** The check-in configuration has been brought up to date. */
public interface CompletionListener {
	void onComplete();
}
