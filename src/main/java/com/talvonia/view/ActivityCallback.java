package com.talvonia.view;

import android.content.Context;

/**
 * A screen that sends RequestSender requests: RequestSender hands it the parsed reply (onResult) or
 * a text for the user (setMessage, e.g. why a request failed), both on the main thread.
 */
public interface ActivityCallback {

	Context getContext();

	void onResult(int requestId, Object result);

	void setMessage(String message);
}
