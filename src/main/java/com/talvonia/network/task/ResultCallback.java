package com.talvonia.network.task;

/**
 * Gets a request's result on the main thread: onResult with the result (null when it could not be
 * had), or, for a check-in step, onFinished with the reply, its code (1 = done) and the server's
 * message. Each caller overrides the one its request calls.
 */
public interface ResultCallback<T> {

	default void onResult(T result) {
	}

	default void onFinished(T result, int code, String message) {
	}
}
