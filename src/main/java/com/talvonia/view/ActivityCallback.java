package com.talvonia.view;

import android.content.Context;

/**
 * A screen that sends RequestSender requests: RequestSender hands it the parsed reply (onResult, on
 * the main thread) or a status text for the user (setStatus, e.g. why a request failed). The old
 * screens override these under different names; the ones that don't use a member leave the default.
 */
public interface ActivityCallback {

	Context getContext();

	void onResult(int requestId, Object result);

	default void setStatus(String status) {
	}

	/** Ariportintro's name for the status text; it sends no request. */
	default void setShareContent(String text) {
	}
}
