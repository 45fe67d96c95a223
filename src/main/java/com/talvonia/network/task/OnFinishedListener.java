package com.talvonia.network.task;

/** Hears the end of a server request: its result, the reply code (1 = done) and the reply's message. */
public interface OnFinishedListener<T> {
	void onFinished(T result, int code, String message);
}
