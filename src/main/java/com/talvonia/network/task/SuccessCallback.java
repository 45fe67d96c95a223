package com.talvonia.network.task;

/** Gets a request's result on the request's own thread, before its ResultCallback. */
public interface SuccessCallback<T> {
	void onSuccess(T result);
}
