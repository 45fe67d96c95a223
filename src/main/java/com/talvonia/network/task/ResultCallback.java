package com.talvonia.network.task;

/** Gets a request's result on the main thread; null when it could not be had. */
public interface ResultCallback<T> {
	void onResult(T result);
}
